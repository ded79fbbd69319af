/*
 * Hands each broadcast and its action string to ActionRouter.dispatch, keeping no logic of its own
 * here.
 */
package com.cc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import zw.router.ActionRouter;

public class ToggleReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        ActionRouter.dispatch(context, action, intent);
    }
}
