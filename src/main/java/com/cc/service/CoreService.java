package com.cc.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import zw.router.ActionRouter;

/**
 * Takes the toggle notification's taps on Android O and later (ToggleReceiver takes them before O).
 */
public class CoreService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            ActionRouter.dispatch(this, intent.getAction(), intent);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
