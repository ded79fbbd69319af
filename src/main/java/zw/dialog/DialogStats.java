package zw.dialog;

import app.analytics.Logger;

/**
 * Counts what users do with the app's dialogs and notifications.
 */
public class DialogStats {

    public static void record(String event) {
        Logger.logEvent(event);
    }
}
