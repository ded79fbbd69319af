package zw.toggle;

/**
 * One action button of the toggle notification.
 */
public class ToggleItem {
    private int id;
    private int priority;
    private String title;
    private String type;
    private boolean available;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isAvailable() {
        return available;
    }

    public void reset() {
        available = false;
    }
}
