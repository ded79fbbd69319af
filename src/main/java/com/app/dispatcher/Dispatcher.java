package com.app.dispatcher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers {@link ActionReceiver} for the system broadcasts it turns into events.
 */
public class Dispatcher {
    private static final Dispatcher INSTANCE = new Dispatcher();
    private ActionReceiver receiver;
    private Context registeredOn;

    public static Dispatcher getInstance() {
        return INSTANCE;
    }

    private Dispatcher() {
    }

    public synchronized void init(Context context) {
        Context appContext = context.getApplicationContext();
        if (receiver != null && registeredOn == appContext) {
            return;
        }
        registeredOn = appContext;
        receiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            appContext.registerReceiver(receiver, packageFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
            appContext.registerReceiver(receiver, packageFilter);
        }
    }
}
