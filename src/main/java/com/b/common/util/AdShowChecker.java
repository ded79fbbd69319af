package com.b.common.util;

import android.app.Activity;

/**
 * Whether an ad screen may show its ad: only while it is not finishing.
 */
public class AdShowChecker {

    public static boolean canShow(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
