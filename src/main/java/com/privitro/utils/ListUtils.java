/*
 * Provides a single emptiness test for lists that tolerates null: true for null or for a list with
 * no elements.
 */
package com.privitro.utils;

import com.vallelia.cleaner.StringDecoder;

import java.util.List;

public class ListUtils {
    static {
        StringDecoder.decode("bQ==");
    }

    public static <V> boolean isListEmpty(List<V> list) {
        return null == list || list.isEmpty();
    }
}
