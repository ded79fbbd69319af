/*
 * Keeps a single receiver, registered on the application context for four actions, and maps each
 * action to an activity launch, but only while AppStateUtil reports the app in the foreground. Two
 * actions open NotifyOriActivity with their own extra and then report through Reporter. The other
 * two open HomeActivity, one of them with an int extra. registerReceiver and unregisterReceiver
 * share the static instance field, so an unregister affects whichever instance was registered
 * last.
 */
package com.cc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.app.common.util.AppStateUtil;
import com.vallelia.cleaner.HomeActivity;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.modules.notifyorg.NotifyOriActivity;
import zw.report2.Reporter;

public class NotifyReceiver extends BroadcastReceiver {

    /**
     * The one receiver this class registers; null means it has none registered.
     */
    private static NotifyReceiver instance;

    public static void registerReceiver(Context context) {
        // Registering on the application context keeps the registration independent of the calling
        // component's lifecycle.
        Context appContext = context.getApplicationContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        // An existing instance is reused, so a repeated call registers the same object again
        // rather than a new one.
        if (instance == null) {
            instance = new NotifyReceiver();
        }
        appContext.registerReceiver(instance,filter);
    }

    public static void unregisterReceiver(Context context) {
        // Returning early avoids unregisterReceiver throwing IllegalArgumentException for a
        // receiver that was never registered.
        if (instance == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        appContext.unregisterReceiver(instance);
        // Clearing the field lets the next registerReceiver call create a fresh receiver.
        instance = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        // Broadcasts that arrive while the app is in the background are dropped, not queued.
        if (!AppStateUtil.isForeground(appContext)) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.equals(StringDecoder.decode(""),action)) {
            Intent fb = new Intent(context,NotifyOriActivity.class);
            // A receiver context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            fb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fb.putExtra(StringDecoder.decode(""),StringDecoder.decode(""));
            // Restricting the intent to this app's package keeps the launch inside the app.
            fb.setPackage(context.getPackageName());
            context.startActivity(fb);
            Reporter.logNotify();
        } else if (TextUtils.equals(StringDecoder.decode(""), action)) {
            Intent home = new Intent(context, HomeActivity.class);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.setPackage(context.getPackageName());
            context.startActivity(home);
        } else if (TextUtils.equals(StringDecoder.decode(""), action)) {
            Intent vg = new Intent(context, NotifyOriActivity.class);
            vg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            vg.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            vg.setPackage(context.getPackageName());
            context.startActivity(vg);
            Reporter.logSeparator();
        } else if (TextUtils.equals(StringDecoder.decode(""), action)) {
            Intent home = new Intent(context, HomeActivity.class);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.setPackage(context.getPackageName());
            // Of the two HomeActivity launches, only this one passes an extra, the int 3.
            home.putExtra(StringDecoder.decode(""),3);
            context.startActivity(home);
        }
    }
}
