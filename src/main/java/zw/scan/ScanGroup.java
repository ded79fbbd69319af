package zw.scan;

import java.util.ArrayList;
import java.util.List;

/** A group of scan entries, shown and cleaned together. */
public class ScanGroup {
    private final List<ScanItem> items = new ArrayList<ScanItem>();
    private boolean selected;

    public List<ScanItem> getItems() {
        return items;
    }

    public void addItem(ScanItem item) {
        items.add(item);
    }

    public void add(ScanItem item) {
        addItem(item);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
