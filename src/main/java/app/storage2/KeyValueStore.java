/*
 * Declares a typed key-value store: reads and writes for boolean, String, int and long, reads
 * whose default is fixed or passed in, a key check, and overloaded put methods. The fixed-default
 * reads return false, null or zero, as their names state and as MmkvKeyValueStore implements them.
 */
package app.storage2;

public interface KeyValueStore {

    // Writes
    void putBoolean(String key, boolean value);
    void putString(String key, String value);
    void putInt(String key, int value);
    void putLong(String key, long value);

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
    void put(String key, boolean value);
    void put(String key, int value);
    void put(String key, long value);
    void put(String key, String value);
}
