/*
 * Sends log messages to Logger.logEvent through a shared singleton whose log method skips nested
 * calls, and through static helpers that pair a decoded tag with a decoded prefix and the message,
 * or send one decoded text.
 */
package zw.report2;

import com.vallelia.cleaner.StringDecoder;

import app.analytics.Logger;

public class Reporter {
    private static final Reporter INSTANCE = new Reporter();
    /**
     * True only while log is inside Logger.logEvent; guarded by the instance lock.
     */
    private boolean reporting;

    public static Reporter getInstance() {
        return INSTANCE;
    }

    /** Reports one of the app's log lines as an event; one written while reporting is not reported again. */
    public synchronized void log(String tag, String msg) {
        if (reporting) {
            return;
        }
        // synchronized is reentrant, so a call back into log from Logger on the same thread passes
        // the lock and is stopped by this flag instead; finally clears it even if logEvent throws.
        reporting = true;
        try {
            Logger.logEvent(tag, msg);
        } finally {
            reporting = false;
        }
    }

    /**
     * Static helpers use neither the lock nor the reporting flag.
     */
    public static void logWarning(String msg) {
        Logger.logEvent(
                StringDecoder.decode(""),
                StringDecoder.decode("") + msg
        );
    }

    public static void logInfo(String msg) {
        Logger.logEvent(
                StringDecoder.decode(""),
                StringDecoder.decode("") + msg
        );
    }

    public static void logBlank() {
        Logger.logEvent(StringDecoder.decode(""));
    }

    public static void logHeader() {
        Logger.logEvent(StringDecoder.decode(""));
    }

    public static void logFooter() {
        Logger.logEvent(StringDecoder.decode(""));
    }

    public static void logSeparator() {
        Logger.logEvent(StringDecoder.decode(""));
    }

    public static void logDetail() {
        Logger.logEvent(
                StringDecoder.decode(""),
                StringDecoder.decode("")
        );
    }

    public static void logNewline() {
        Logger.logEvent(StringDecoder.decode(""));
    }

    public static void logTrace() {
        Logger.logEvent(StringDecoder.decode(""));
    }

    public static void logNotify() {
        Logger.logEvent(StringDecoder.decode(""));
    }

    public static void logEvent(String msg) {
        Logger.logEvent(
                StringDecoder.decode(""),
                StringDecoder.decode("") + msg
        );
    }

    @Deprecated
    public static void reserved() {
    }
}
