package app.storage3;

import app.storage2.StoreRegistry;

/** Static access to the process key-value store (StoreRegistry.getProcessStore()). */
public class PrefsStore {

    public static boolean contains(String key) {
        return StoreRegistry.getProcessStore().contains(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return StoreRegistry.getProcessStore().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        StoreRegistry.getProcessStore().putBoolean(key, value);
    }

    public static String getString(String key) {
        return StoreRegistry.getProcessStore().getStringOrNull(key);
    }

    public static void putString(String key, String value) {
        StoreRegistry.getProcessStore().putString(key, value);
    }

    public static int getInt(String key) {
        return StoreRegistry.getProcessStore().getIntOrZero(key);
    }

    public static int getInt(String key, int defaultValue) {
        return StoreRegistry.getProcessStore().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        StoreRegistry.getProcessStore().putInt(key, value);
    }

    public static long getLong(String key) {
        return StoreRegistry.getProcessStore().getLongOrZero(key);
    }

    public static void putLong(String key, long value) {
        StoreRegistry.getProcessStore().putLong(key, value);
    }
}
