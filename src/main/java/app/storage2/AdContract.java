package app.storage2;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallebex.lib.app_proxy.app.AppProxy;

/** A KeyValueStore that keeps each scope in its own SharedPreferences file. A value of another type under the key reads as the default. */
public class AdContract implements KeyValueStore {

    private final SharedPreferences prefs;

    public AdContract(String scope) {
        prefs = AppProxy.getApplication().getSharedPreferences(scope, Context.MODE_PRIVATE);
    }

    @Override
    public void putBoolean(String k, boolean v) { prefs.edit().putBoolean(k, v).apply(); }
    @Override
    public void putString(String k, String v) { prefs.edit().putString(k, v).apply(); }
    @Override
    public void putInt(String k, int v) { prefs.edit().putInt(k, v).apply(); }
    @Override
    public void putLong(String k, long v) { prefs.edit().putLong(k, v).apply(); }

    @Override
    public void put(String k, boolean v) { putBoolean(k, v); }
    @Override
    public void put(String k, int v) { putInt(k, v); }
    @Override
    public void put(String k, long v) { putLong(k, v); }
    @Override
    public void put(String k, String v) { putString(k, v); }

    @Override
    public boolean getBoolean(String k, boolean d) { try { return prefs.getBoolean(k, d); } catch (ClassCastException e) { return d; } }
    @Override
    public String getString(String k, String d) { try { return prefs.getString(k, d); } catch (ClassCastException e) { return d; } }
    @Override
    public int getInt(String k, int d) { try { return prefs.getInt(k, d); } catch (ClassCastException e) { return d; } }
    @Override
    public long getLong(String k, long d) { try { return prefs.getLong(k, d); } catch (ClassCastException e) { return d; } }

    @Override
    public boolean getBooleanOrFalse(String k) { return getBoolean(k, false); }
    @Override
    public String getStringOrNull(String k) { return getString(k, null); }
    @Override
    public int getIntOrZero(String k) { return getInt(k, 0); }
    @Override
    public long getLongOrZero(String k) { return getLong(k, 0L); }
    @Override
    public boolean getBooleanOrDefault(String k, boolean d) { return getBoolean(k, d); }
    @Override
    public int getIntOrDefault(String k, int d) { return getInt(k, d); }

    @Override
    public boolean contains(String k) { return prefs.contains(k); }
}
