/*
 * Sends ad-related log messages to Logger.logEvent, with every method decoding its tag and prefix
 * strings through StringDecoder on each call. Single-argument methods send one decoded tag plus
 * one message that has a decoded prefix in front of the caller's text. logFormatted sends one tag
 * plus three values, each with its own decoded prefix, and log and logTagged forward to it with a
 * decoded first value. The no-argument methods log one decoded string, either straight to Logger
 * or through logInfo or logError. No state is kept between calls.
 */
package app.ad.log;

import com.vallelia.cleaner.StringDecoder;

import app.analytics.Logger;

public class AdLog {
    public static void logInfo(String message) {
        String logTag = StringDecoder.decode("");
        String sourceLabel = StringDecoder.decode("");
        // Java string concatenation turns a null message into the text "null" after the prefix, so
        // null input is logged rather than rejected.
        Logger.logEvent(logTag, sourceLabel + message);
    }

    public static void log(String param1, String param2) {
        String param0 = StringDecoder.decode("");
        // The decoded value fills logFormatted's first slot, so the caller's two arguments shift
        // into its second and third slots.
        AdLog.logFormatted(param0, param1, param2);
    }

    public static void logWarning(String logTitle) {
        String logResult = StringDecoder.decode("");
        String logType = StringDecoder.decode("");
        Logger.logEvent(logResult, logType + logTitle);
    }

    public static void logDebug(String param) {
        String tag = StringDecoder.decode("");
        String message = StringDecoder.decode("");
        Logger.logEvent(tag, message + param);
    }

    public static void logEmptyTag() {
        String decodedString = StringDecoder.decode("");
        Logger.logEvent(decodedString);
    }

    public static void logEmptyError() {
        String param = StringDecoder.decode("");
        Logger.logEvent(param);
    }

    public static void logEmptyVerbose() {
        String decodedParam = StringDecoder.decode("");
        Logger.logEvent(decodedParam);
    }

    public static void logEmptyDebug() {
        Logger.logEvent(StringDecoder.decode(""));
    }

    public static void logInfoEmpty() {
        String logMessage = StringDecoder.decode("");
        // Going through logInfo means this decoded text is logged with logInfo's own tag and
        // prefix added in front of it.
        logInfo(logMessage);
    }

    public static void logInfoPrefix() {
        String param = StringDecoder.decode("");
        logInfo(param);
    }

    public static void logInfoSuffix() {
        String logInfoValue = StringDecoder.decode("");
        logInfo(logInfoValue);
    }

    public static void logErrorSuffix() {
        String logMessage = StringDecoder.decode("");
        // Going through logError adds logError's decoded tag and prefix in front of this text.
        logError(logMessage);
    }

    public static void logErrorPrefix() {
        String errorMessage = StringDecoder.decode("");
        logError(errorMessage);
    }

    public static void logErrorEmpty() {
        String errorText = StringDecoder.decode("");
        logError(errorText);
    }

    public static void logInfoPosition() {
        String statusText = StringDecoder.decode("");
        logInfo(statusText);
    }

    public static void logInfoEmptyTag() {
        String param = StringDecoder.decode("");
        logInfo(param);
    }

    public static void logTagged(String param1, String param2) {
        String tag = StringDecoder.decode("");
        // Same forwarding as log, but with its own decoded first value.
        AdLog.logFormatted(tag, param1, param2);
    }

    public static void logEmpty() {
        String defaultTagOrValue = StringDecoder.decode("");
        Logger.logEvent(defaultTagOrValue);
    }

    public static void logEmptyWarning() {
        String string = StringDecoder.decode("");
        Logger.logEvent(string);
    }

    public static void logEmptyInfo() {
        String decodedString = StringDecoder.decode("");
        Logger.logEvent(decodedString);
    }

    public static void logFormatted(String param1, String param2, String param3) {
        String logLabel = StringDecoder.decode("");
        String context = StringDecoder.decode("");
        String value = StringDecoder.decode("");
        String extra = StringDecoder.decode("");
        // Each caller value is paired with its own decoded prefix, so the three arguments keep
        // their positions in the logged event.
        Logger.logEvent(logLabel, context + param1, value + param2, extra + param3);
    }

    public static void logError(String logMessagePart) {
        String logMessage = StringDecoder.decode("");
        String logLevel = StringDecoder.decode("");
        Logger.logEvent(logMessage, logLevel + logMessagePart);
    }
}
