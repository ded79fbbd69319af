package app.storage2;

public interface KeyValueStore {

    // Writes
    void setBoolean(String key, boolean value);
    void setString(String key, String value);
    void setInt(String key, int value);
    void setLong(String key, long value);

    // Reads
    boolean getBoolean(String key, boolean defaultValue);
    String getString(String key, String defaultValue);
    int getInt(String key, int defaultValue);
    long getLong(String key, long defaultValue);

    // Reads with fixed defaults
    boolean getBooleanOrFalse(String key);
    String getStringOrNull(String key);
    int getIntOrZero(String key);
    long getLongOrZero(String key);

    // Reads with a given default
    boolean getBooleanOrDefault(String key, boolean defaultValue);
    int getIntOrDefault(String key, int defaultValue);

    boolean contains(String key);

    // Alternative write entry points
    void putBoolean2(String key, boolean value);
    void putInt2(String key, int value);
    void putLong2(String key, long value);
    void putString2(String key, String value);
}
