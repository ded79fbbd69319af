package dl;

/**
 * How many rows of a list are checked, and whether all are: sent with CleanEvent 23.
 */
public class SelectionState {
    private boolean allSelected;
    private int selectedCount;

    public boolean isAllSelected() {
        return allSelected;
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }
}
