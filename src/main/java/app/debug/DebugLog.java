/*
 * Static helpers that pass a message to Logger.logEvent under a decoded event name with a decoded
 * prefix; the detailed variant also sends a third decoded argument.
 */
package app.debug;

import app.analytics.Logger;

import com.vallelia.cleaner.StringDecoder;

/**
 * 日志类，方便使用
 */
public class DebugLog {

    public static void logInfo(String msg) {
        Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + msg);
    }

    public static void logDetailed(String msg) {
        Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + msg, StringDecoder.decode(""));
    }
}
