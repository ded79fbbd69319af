package com.app.common.util;

import android.os.Build;

public class DeviceUtil {

    /**
     * Android 8.0 and later, where notifications need a channel
     */
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
