package app.cleaner.cache;

/**
 * Process-wide flags of the app's state.
 */
public class AppState {
    public static boolean inBackground;
    public static boolean dispatched;
    public static boolean adsBlocked;
}
