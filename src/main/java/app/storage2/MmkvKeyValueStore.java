/*
 * Implements KeyValueStore on MMKV's default instance. Loading the class initializes MMKV with the
 * application from AppProxy, so that must be available before first use. Each typed put opens an
 * editor, writes one key and applies it. The overloaded put methods and the fixed-default getters
 * only forward to the typed methods, so behavior changes belong there.
 */
package app.storage2;

import com.rallebex.lib.app_proxy.app.AppProxy;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MmkvKeyValueStore implements KeyValueStore {

    static {
        new Companion(null);
        // Must run before the constructor calls defaultMMKV; the static initializer guarantees
        // that order.
        MMKV.initialize(AppProxy.getApplication());
    }

    private final MMKV mmkv;

    // The scope is not used; every instance works on the default MMKV instance.
    public MmkvKeyValueStore(String scope) {
        mmkv = MMKV.defaultMMKV();
    }

    // ---------- Setters
    @Override
    public void putBoolean(String k, boolean v) {
        mmkv.edit().putBoolean(k, v).apply();
    }

    @Override
    public void putString(String k, String v) {
        mmkv.edit().putString(k, v).apply();
    }

    @Override
    public void putInt(String k, int v) {
        mmkv.edit().putInt(k, v).apply();
    }

    @Override
    public void putLong(String k, long v) {
        mmkv.edit().putLong(k, v).apply();
    }

    // ---------- Setters delegating to the ones above
    @Override
    public void put(String k, boolean v) { putBoolean(k, v); }
    @Override
    public void put(String k, int v) { putInt(k, v); }
    @Override
    public void put(String k, long v) { putLong(k, v); }
    @Override
    public void put(String k, String v) { putString(k, v); }

    // ---------- Getters with defaults (names continue to mirror SharedPreferences)
    @Override
    public int getIntOrDefault(String k, int d) { return getInt(k, d); }
    @Override
    public int getIntOrZero(String k) { return getInt(k, 0); }
    @Override
    public long getLongOrZero(String k) { return getLong(k, 0L); }
    @Override
    public boolean getBooleanOrFalse(String k) { return getBoolean(k, false); }
    /**
     * Passes null as the default, so a missing key yields null.
     */
    @Override
    public String getStringOrNull(String k) { return getString(k, null); }
    @Override
    public boolean getBooleanOrDefault(String k, boolean d) { return getBoolean(k, d); }

    @Override
    public boolean contains(String key) {
        return mmkv.contains(key);
    }

    @Override
    public boolean getBoolean(String k, boolean d) {
        return mmkv.getBoolean(k, d);
    }

    @Override
    public String getString(String key, String defVal) {
        return mmkv.getString(key, defVal);
    }

    @Override
    public int getInt(String k, int d) {
        return mmkv.getInt(k, d);
    }

    @Override
    public long getLong(String k, long d) {
        return mmkv.getLong(k, d);
    }

    /**
     * Has no members besides constructors; the public one takes a marker argument and delegates to
     * the private one.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
