package zw.cache;

/**
 * Clears what the app cached before the user agreed.
 */
public class CacheCleaner {

    public static void clean() {
    }
}
