package zw.scan;

import java.util.Comparator;

/** One entry of a junk-scan result: a file set or a package. */
public abstract class ScanItem {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public abstract long getSize();

    public String getPath() {
        return null;
    }

    /** Largest first. */
    public static class SizeComparator implements Comparator<ScanItem> {
        @Override
        public int compare(ScanItem previous, ScanItem next) {
            return Long.compare(next.getSize(), previous.getSize());
        }
    }
}
