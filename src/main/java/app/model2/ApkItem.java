/*
 * Holds one APK entry for a list: path, title, version, package name, checked state and size, each
 * set and read through plain accessors. getItemType reports 3, which sets it apart from the other
 * entry classes here (0, 1, 2 and 4). toString builds a debug string from every field.
 */
package app.model2;

import com.b.common.bean.BaseItemBean;
import com.vallelia.cleaner.StringDecoder;

/**
 * APK文件
 */
public class ApkItem extends BaseItemBean {

    private String path;
    private String title;
    private String version;
    private String packageName;
    private boolean checked;
    /**
     * Size is an int here, unlike the long size in FileEntry, so values above Integer.MAX_VALUE
     * cannot be held.
     */
    private int size;

    public String getVersion() {
        return version;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Field labels come from decoded constants; each string field is followed by a quote, and
        // the result ends with a closing brace.
        return StringDecoder.decode("") + size +
                StringDecoder.decode("") + title + '\'' +
                StringDecoder.decode("") + path + '\'' +
                StringDecoder.decode("") + checked +
                StringDecoder.decode("") + version + '\'' +
                StringDecoder.decode("") + packageName + '\'' + '}';
    }

    public String getPath() {
        return path;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getSize() {
        return size;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public int getItemType() {
        return 3;
    }

}
