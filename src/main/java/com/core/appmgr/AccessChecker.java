package com.core.appmgr;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Whether the user has given this app notification access. */
public class AccessChecker {

    public static boolean hasAccess(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
