/*
 * Listens for two decoded actions on a new, unreferenced CommonReceiver registered with the
 * application context, non-exported on API 33 and above. One action starts an intent whose data
 * URI is a decoded prefix followed by a string extra from the broadcast. The other opens
 * AntiVirusActivity. Any broadcast with a non-null action, matched or not, then logs an event.
 */
package com.cc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.modules.antivirus.AntiVirusActivity;

import app.analytics.Logger;

/**
 * Broadcast Receiver responsible for handling common app actions.
 */
public class CommonReceiver extends BroadcastReceiver {

    public static void registerReceiver(Context context) {
        Context appContext = context.getApplicationContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(new CommonReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(new CommonReceiver(), filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null) {
            String action = intent.getAction();
            if (action.equals(StringDecoder.decode(""))) {
                Intent intent1 = new Intent(StringDecoder.decode(""));
                // The URI is the decoded prefix joined to the extra; a missing extra is
                // concatenated as the text "null".
                intent1.setData(Uri.parse(StringDecoder.decode("") + intent.getStringExtra(StringDecoder.decode(""))));
                intent1.putExtra(StringDecoder.decode(""), true);
                // NEW_TASK is needed because these activities are started from a receiver context
                // rather than an activity.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            } else if (action.equals(StringDecoder.decode(""))) {
                Intent intent2 = new Intent(context, AntiVirusActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            }
            // This runs for every non-null action, including ones that matched neither branch.
            Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }
}
