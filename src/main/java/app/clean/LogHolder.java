package app.clean;

/**
 * Notes each check of a feature's region block.
 */
public class LogHolder {
    private static final LogHolder INSTANCE = new LogHolder();

    public static LogHolder getInstance() {
        return INSTANCE;
    }

    public void record() {
    }
}
