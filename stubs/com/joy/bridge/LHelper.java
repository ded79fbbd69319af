// Stand-in for the keep-alive library's activity-pool helper: no pool is registered here, so it hands out no class.
package com.joy.bridge;

public class LHelper {

    /** The pool Activity to launch next; null, since the library that holds the pool is absent. */
    public static Class<?> getLaunchClass() {
        return null;
    }

    public static void setClassItemFinished() {
    }
}
