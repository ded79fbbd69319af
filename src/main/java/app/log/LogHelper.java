/*
 * Sends short events to the analytics logger, each made of a decoded event name and a decoded
 * prefix joined to the given text or number. logEmptyLine and logBlank pass a decoded string
 * through logMessage, while the other methods call the logger directly.
 */
package app.log;

import com.vallelia.cleaner.StringDecoder;

import app.analytics.Logger;

public class LogHelper {
    private static void logMessage(String message) {
        Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + message);
    }

    public static void logEmptyLine() {
        logMessage(StringDecoder.decode(""));
    }

    public static void logNumber(int number) {
        // The number becomes text by string concatenation, so 7 is appended as the characters "7".
        Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + number);
    }

    public static void logBlank() {
        logMessage(StringDecoder.decode(""));
    }

    public static void logCount(int count) {
        Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + count);
    }

    public static void logText(String text) {
        Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + text);
    }

    public static void logInt(int value) {
        Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + value);
    }

    public static void logString(String text) {
        Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + text);
    }
}
