package zw.scan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A scan entry made of files or folders; its size is what they hold on disk. */
public class ApkScanItem extends ScanItem {
    private final List<String> paths = new ArrayList<String>();
    private long size = -1;

    public void addPath(String path) {
        paths.add(path);
        size = -1;
    }

    public void setPath(String path) {
        paths.clear();
        addPath(path);
    }

    public void setFolderPath(String path) {
        setPath(path);
    }

    @Override
    public String getPath() {
        return paths.isEmpty() ? null : paths.get(0);
    }

    public List<String> getPaths() {
        return paths;
    }

    @Override
    public long getSize() {
        if (size < 0) {
            long total = 0;
            for (String path : paths) {
                total += sizeOf(new File(path));
            }
            size = total;
        }
        return size;
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
