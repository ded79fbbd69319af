package com.b.common.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Whether an ad screen may be started now: only while the screen is on.
 */
public class AdStartChecker {

    public static boolean canStart(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm == null || pm.isInteractive();
    }
}
