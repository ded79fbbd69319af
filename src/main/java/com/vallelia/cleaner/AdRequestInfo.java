package com.vallelia.cleaner;

/**
 * The ad requests of the current session.
 */
public class AdRequestInfo {

    public static void clear() {
    }
}
