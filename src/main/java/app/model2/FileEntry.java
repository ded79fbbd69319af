/*
 * Describes one file entry with size, name, label, hash, path, tag and count, reported as item
 * type 4. Only getters are declared in this class, and count has none, so it shows up only in
 * toString.
 */
package app.model2;

import com.b.common.bean.BaseItemBean;
import com.vallelia.cleaner.StringDecoder;

/**
 * 文件样式
 */
public class FileEntry extends BaseItemBean {

    /**
     * A long, so byte counts beyond the int range fit, unlike ApkItem's int size.
     */
    private long size;
    private String name;
    private String label;
    private String hash;
    private String path;
    private String tag;
    private int count;

    public long getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Prints all seven fields behind decoded labels, with a quote after each string field and
        // a closing brace at the end.
        return StringDecoder.decode("") + size +
                StringDecoder.decode("") + name + '\'' +
                StringDecoder.decode("") + label + '\'' +
                StringDecoder.decode("") + hash + '\'' +
                StringDecoder.decode("") + count +
                StringDecoder.decode("") + tag + '\'' +
                StringDecoder.decode("") + path + '\'' + '}';
    }

    public String getHash() {
        return hash;
    }

    public String getPath() {
        return path;
    }

    public String getLabel() {
        return label;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
