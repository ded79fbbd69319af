package zw.model;

import java.io.File;

/** A picture file found by the photo scan or kept in the compressed-picture table. */
public class FileItem {
    private String path;
    private String title;
    private long date;
    private long size;
    private long preSize;

    public FileItem() {
    }

    public FileItem(String path, String title, long date, long size, String preSize) {
        this.path = path;
        this.title = title;
        this.date = date;
        this.size = size;
        this.preSize = preSize == null ? 0 : Long.parseLong(preSize);
    }

    public String getName() {
        return new File(path).getName();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getPreSize() {
        return preSize;
    }

    public void setPreSize(long preSize) {
        this.preSize = preSize;
    }
}
