/*
 * Reads values from nested maps, such as parsed JSON, by following a path of keys. getNestedValue
 * walks the path, and the typed getters filter its result by type. They return null or the
 * caller's default when the path is missing or the type differs.
 */
package com.privitro.utils;

import java.util.List;
import java.util.Map;

public class JsonMapUtils {

    private static Object getNestedValue(Map<String, ?> map, String... keys) {
        if (map == null || map.isEmpty()) return null;
        Object current = map;
        for (int i = 0; i < keys.length; i++) {
            // Every key but the last must lead to another Map. For example, keys a,b on {a:{b:1}}
            // yield 1, while {a:5} returns null. With no keys, the map itself is returned.
            current = ((Map<?, ?>) current).get(keys[i]);
            if (i == keys.length - 1) break;
            if (!(current instanceof Map)) return null;
        }
        return current;
    }

    public static List<?> getList(Map<String, ?> map, String... keys) {
        Object result = getNestedValue(map, keys);
        if (result instanceof List) {
            return (List<?>) result;
        }
        return null;
    }

    public static String getString(Map<String, ?> map, String... keys) {
        Object result = getNestedValue(map, keys);
        if (result instanceof String) {
            return (String) result;
        }
        // Only these three number types become text; a Long or other Number still gives null.
        if (result instanceof Integer || result instanceof Double || result instanceof Float) {
            return String.valueOf(result);
        }
        return null;
    }

    public static boolean getBoolean(Map<String, ?> map, boolean defaultValue, String... keys) {
        // Any runtime exception from the lookup yields the default, the same as a missing or
        // non-Boolean value.
        try {
            Object result = getNestedValue(map, keys);
            if (result instanceof Boolean) {
                return (boolean) result;
            }
        } catch (RuntimeException e) {
            return defaultValue;
        }
        return defaultValue;
    }

    public static String getStringOrDefault(Map<String, ?> map, String defaultValue, String... keys) {
        String result = getString(map, keys);
        return result != null ? result : defaultValue;
    }
}
