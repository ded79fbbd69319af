/*
 * Turns incoming broadcasts into CleanEvent posts on EventCenter. onReceive compares the intent
 * action with a chain of decoded strings, where the first match wins, and each branch posts one
 * event tagged with a numeric code. Two branches attach the package name taken from the intent
 * data, one attaches a charging info object, and the last chooses between two codes based on a
 * string extra.
 */
package com.app.dispatcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vallelia.cleaner.StringDecoder;

import zw.event.CleanEvent;
import zw.event.EventCenter;
import zw.model.ChargingScreenInfo;

/**
 * 将收到的广播转发为事件
 */

public class ActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An intent without an action posts nothing.
        if(TextUtils.isEmpty(action)) {
            return;
        }
        if(action.equals(StringDecoder.decode(""))){
            intent.getIntExtra(StringDecoder.decode(""), 0);
            intent.getIntExtra(StringDecoder.decode(""), 100);
            intent.getIntExtra(StringDecoder.decode(""), 1);
            intent.getIntExtra(StringDecoder.decode(""), 0);
            // Integer division truncates, so an extra of 57 gives 5.
            int scaledValue = intent.getIntExtra(StringDecoder.decode(""), 0)/10;
            intent.getBooleanExtra(StringDecoder.decode(""),false);

            ChargingScreenInfo chargingScreenInfo = new ChargingScreenInfo();

            // The info object travels with code 101 as the event payload.
            CleanEvent cleanEvent = new CleanEvent(101,chargingScreenInfo);
            EventCenter.post(cleanEvent);
        }
        else if(action.equals(StringDecoder.decode(""))){
            EventCenter.post(new CleanEvent(102));
        }
        else if(action.equals(StringDecoder.decode(""))){
            EventCenter.post(new CleanEvent(103));
        }
        else if(action.equals(StringDecoder.decode(""))){
            // getSchemeSpecificPart drops the scheme, so data "package:com.example.app" yields
            // "com.example.app".
            String packageName = intent.getData().getSchemeSpecificPart();
            EventCenter.post(new CleanEvent(106,packageName));
        }
        else if(action.equals(StringDecoder.decode(""))){
            String packageName = intent.getData().getSchemeSpecificPart();
            EventCenter.post(new CleanEvent(107,packageName));
        }
        else if(action.equals(StringDecoder.decode(""))) {
            // Nothing is posted when this extra is missing or matches neither of the two expected
            // values.
            String status = intent.getStringExtra(StringDecoder.decode(""));
            if(status != null) {
                if(status.equals(StringDecoder.decode(""))) {
                    EventCenter.post(new CleanEvent(108));
                } else if(status.equals(StringDecoder.decode(""))){
                    EventCenter.post(new CleanEvent(109));
                }
            }

        }
    }
}
