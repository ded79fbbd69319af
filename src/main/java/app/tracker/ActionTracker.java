package app.tracker;

import app.storage2.KeyValueStore;
import app.storage2.StoreRegistry;

/**
 * Remembers, per action id, when the action was last done (0: not done), in the app's key-value store.
 */
public final class ActionTracker {

    private static final String KEY_PREFIX = "action_time_";

    private static KeyValueStore store() {
        return StoreRegistry.getProcessStore();
    }

    public static void record(int action) {
        setCounter(action, System.currentTimeMillis());
    }

    public static void setCounter(int action, long time) {
        store().putLong(KEY_PREFIX + action, time);
    }

    public static long getLastTime(int action) {
        return store().getLongOrZero(KEY_PREFIX + action);
    }

    public static boolean isRecorded(int action) {
        return getLastTime(action) > 0;
    }

    public static void sendPending() {
    }
}
