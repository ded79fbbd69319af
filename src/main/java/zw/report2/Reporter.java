package zw.report2;

import com.vallelia.cleaner.StringDecoder;

import app.analytics.Logger;

public class Reporter {

    public static void logWarning(String msg) {
        Logger.log(
                StringDecoder.decode(""),
                StringDecoder.decode("") + msg
        );
    }

    public static void logInfo(String msg) {
        Logger.log(
                StringDecoder.decode(""),
                StringDecoder.decode("") + msg
        );
    }

    public static void logBlank() {
        Logger.log(StringDecoder.decode(""));
    }

    public static void logHeader() {
        Logger.log(StringDecoder.decode(""));
    }

    public static void logFooter() {
        Logger.log(StringDecoder.decode(""));
    }

    public static void logSeparator() {
        Logger.log(StringDecoder.decode(""));
    }

    public static void logDetail() {
        Logger.log(
                StringDecoder.decode(""),
                StringDecoder.decode("")
        );
    }

    public static void logNewline() {
        Logger.log(StringDecoder.decode(""));
    }

    public static void logTrace() {
        Logger.log(StringDecoder.decode(""));
    }

    public static void logEvent(String msg) {
        Logger.log(
                StringDecoder.decode(""),
                StringDecoder.decode("") + msg
        );
    }

    @Deprecated
    public static void reserved() {
    }
}
