package app.stats;

/**
 * Holds the entry the user last came through; result screens report it.
 */
public final class AnalyticsHolder {

    private static final AnalyticsHolder INSTANCE = new AnalyticsHolder();

    private volatile String value;

    public static AnalyticsHolder getInstance() {
        return INSTANCE;
    }

    public void track(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
