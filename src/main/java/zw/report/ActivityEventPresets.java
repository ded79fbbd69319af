/*
 * Static helpers that each send one fixed analytics event through Logger. Two of them append a
 * caller-supplied type to a decoded prefix.
 */
package zw.report;

import com.vallelia.cleaner.StringDecoder;
import app.analytics.Logger;

public class ActivityEventPresets {


    public static void reportSplashShown() {
        Logger.logEvent(StringDecoder.decode(""));
    }

    public static void reportSplashEvent(String type) {
        // String concatenation turns a null type into the text "null" rather than failing.
        Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + type);
    }

    public static void reportAppStart() {
        Logger.logEvent(StringDecoder.decode(""));
    }

    public static void reportAppOpen() {
        Logger.logEvent(StringDecoder.decode(""));
    }

    public static void reportAppBackground() {
        Logger.logEvent(StringDecoder.decode(""));
    }

    public static void reportExitClick() {
        Logger.logEvent(StringDecoder.decode(""));
    }

    public static void reportEvent(String type) {
        // Same shape as reportSplashEvent, but under its own decoded event name.
        Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + type);
    }
}
