/*
 * Stores and reads millisecond timestamps as longs in a key-value store that is fetched from
 * StoreRegistry under a decoded name on every call; a key never written reads as zero.
 */
package junk.cache;

import com.vallelia.cleaner.StringDecoder;

import app.storage2.KeyValueStore;
import app.storage2.StoreRegistry;

/**
 * 存储每个缓存的开始时间
 */
public class CacheTimeUtils {
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static void putTime(String key, long value) {
        getStore().putLong(key, value);
    }

    public static long getTime(String key) {
        return getStore().getLongOrZero(key);
    }


    static KeyValueStore getStore() {
        return StoreRegistry.getStore(StringDecoder.decode(""));
    }
}
