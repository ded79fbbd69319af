package com.app.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.core.app.NotificationManagerCompat;

public class DeviceUtils {

    /**
     * whether this app may read notifications (notification listener access)
     */
    public static boolean isNotificationAccessEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static boolean isAvailable(Context context) {
        return isNotificationAccessEnabled(context);
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
