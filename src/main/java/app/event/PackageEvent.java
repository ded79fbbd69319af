package app.event;

public class PackageEvent {
    private String packageName;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
