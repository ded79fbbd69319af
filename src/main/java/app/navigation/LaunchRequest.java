package app.navigation;

/**
 * A request keyed by its code: the weather code handed to a task, or an app scanned by the
 * antivirus (its package name, label and risk level).
 */
public class LaunchRequest {
    private String code;
    private String name;
    private int level;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
