package zw.dialog;

import app.analytics.Logger;

/**
 * Counts what users do with the app's dialogs and notifications.
 */
public class DialogStats {

    public static void record(String event) {
        Logger.logEvent(event);
    }

    // A dialog's show and close: the event names are hidden in the first commit, so these record nothing.
    public static void logShow(String scenario) {
    }

    public static void logClose(String scenario) {
    }
}
