/*
 * Refreshes the toggle notification for any non-null broadcast, logging and swallowing any
 * exception so that a failed refresh does not propagate out of onReceive.
 */
package com.cc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.vallelia.cleaner.StringDecoder;

import toggle.notification.ToggleNotificationManager;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                ToggleNotificationManager.getInstance().refresh(context);
            } catch (Exception e) {
                Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
            }
        }
    }
}
