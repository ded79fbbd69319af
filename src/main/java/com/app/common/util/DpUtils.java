package com.app.common.util;

import android.app.Activity;

public class DpUtils {

    /**
     * Where a view that slides up into its place starts: one screen height below it.
     */
    public static float getStartOffset(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
