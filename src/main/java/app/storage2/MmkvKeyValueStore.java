package app.storage2;

import com.rallebex.lib.app_proxy.app.AppProxy;
import com.tencent.mmkv.MMKV;

import zw.z22Z2u35bz22Z2uc44u35b.z22ZZu165z22ZZubb8u165;

public final class MmkvKeyValueStore implements KeyValueStore {

    static {
        new Companion(null);
        MMKV.initialize(AppProxy.getApplication());
    }

    private final MMKV mmkv;

    // The scope is not used; every instance works on the default MMKV instance.
    public MmkvKeyValueStore(String scope) {
        mmkv = MMKV.defaultMMKV();
    }

    // ---------- Setters
    @Override
    public void setBoolean(String k, boolean v) {
        mmkv.edit().putBoolean(k, v).apply();
    }

    @Override
    public void setString(String k, String v) {
        mmkv.edit().putString(k, v).apply();
    }

    @Override
    public void setInt(String k, int v) {
        mmkv.edit().putInt(k, v).apply();
    }

    @Override
    public void setLong(String k, long v) {
        mmkv.edit().putLong(k, v).apply();
    }

    // ---------- Setters delegating to the ones above
    @Override
    public void putBoolean2(String k, boolean v) { setBoolean(k, v); }
    @Override
    public void putInt2(String k, int v) { setInt(k, v); }
    @Override
    public void putLong2(String k, long v) { setLong(k, v); }
    @Override
    public void putString2(String k, String v) { setString(k, v); }

    // ---------- Getters with defaults (names continue to mirror SharedPreferences)
    @Override
    public int getIntOrDefault(String k, int d) { return getInt(k, d); }
    @Override
    public int getIntOrZero(String k) { return getInt(k, 0); }
    @Override
    public long getLongOrZero(String k) { return getLong(k, 0L); }
    @Override
    public boolean getBooleanOrFalse(String k) { return getBoolean(k, false); }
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

    public static final class Companion {
        private Companion() {}

        public Companion(z22ZZu165z22ZZubb8u165 marker) {
            this();
        }
    }
}
