package app.component;

import zw.scan.ScanGroup;

/** A scan group kept under a storage path; a temporary one holds files that can go at once. */
public class ComponentBase extends ScanGroup {
    private String path;
    private boolean temporary;

    public void setPath(String path) {
        this.path = path;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }
}
