package zw.report;

import app.analytics.Logger;

/**
 * Reports the app's log lines as events.
 */
public class Reporter {
    private static final Reporter INSTANCE = new Reporter();
    private boolean reporting;

    public static Reporter getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String tag, String msg) {
        // a log line written while reporting one is not reported again
        if (reporting) {
            return;
        }
        reporting = true;
        try {
            Logger.logEvent(tag, msg);
        } finally {
            reporting = false;
        }
    }
}
