package zw.analytics;

import app.analytics.Logger;

/**
 * Reports a click on one of the app's function entries.
 */
public class ItemClickStats {

    public static void report(String module, String source, String function, String event) {
        Logger.logEvent(event, module, source, function);
    }

    public static void record(String function, String source, String event) {
        report(null, source, function, event);
    }
}
