/*
 * Keeps process-wide mutable settings as public static fields that other classes read and write
 * directly, with no accessors. The class has no methods. Apart from the two ConcurrentHashMap
 * fields, nothing here coordinates access from several threads. Java runs the static blocks once,
 * when the class is initialized, in textual order alongside the field initializers. The
 * StringDecoder.decode calls therefore run before switchedOn, level, allowed and the maps receive
 * their values.
 */
package app.cleaner.cache;

import com.vallelia.cleaner.StringDecoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppSettings {
    /**
     * Fields without an initializer start with the Java defaults: null for String, false for
     * boolean, and 0 for int and long.
     */
    public static String primaryText;
    public static String secondaryText;
    public static boolean enabled;

    public static boolean visible;
    public static boolean active;
    public static boolean ready;
    public static boolean started;
    public static boolean paused;
    public static String extraText;
    public static boolean gdprConsent;
    public static String appKey;
    public static int requestCode;
    public static boolean isDarkMode;
    public static boolean shouldNotify;
    public static int notifyState;

    public static boolean checked;
    public static boolean shown;
    public static String backupText;
    public static int count;
    public static long timestamp;

    // Decoded values are not kept; only the calls are made.
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * False is already the default, but this assignment runs after the first static block, so any
     * earlier write to this field is overwritten.
     */
    public static boolean switchedOn = false;

    static {
        StringDecoder.decode("");
    }

    /**
     * Hexadecimal 0x41 is 65 in decimal.
     */
    public static int level = 0x41;

    public static boolean allowed = true;

    /**
     * Explicitly null, the same as the default for a String field.
     */
    public static String pendingText = null;
    /**
     * ConcurrentHashMap rejects null keys and null values, so a put with either throws
     * NullPointerException.
     */
    public static Map<String, String> values = new ConcurrentHashMap<>();
    public static Map<String, Object> cache = new ConcurrentHashMap<>();
    /**
     * Both of these strings stay null until some other code assigns them.
     */
    public static String currentScreen;
    public static String lastSource;

    static {
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }
}
