/*
 * Reports whether an Activity is still usable, meaning it is non-null, not finishing and not
 * destroyed; the three short-named methods all delegate to that one check.
 */
package com.privitro.utils;

import android.app.Activity;

public class ActivityUtils {

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    // The names its callers use.
    public static boolean isAlive(Activity activity) { return isActivityAlive(activity); }
    public static boolean isValid(Activity activity) { return isActivityAlive(activity); }
    public static boolean attach(Activity activity) { return isActivityAlive(activity); }
}
