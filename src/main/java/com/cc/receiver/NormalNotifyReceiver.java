package com.cc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallelia.cleaner.StringDecoder;
import com.rendador.notification.NewVersionNotification;
import app.analytics.Logger;
import app.analytics.AppContext;
import zw.init.AppInitializer;
import app.upgrade.ApkUpdater;

public class NormalNotifyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null) {
            String action = intent.getAction();
            int c = -1;
            int hashCode = action.hashCode();
            if (hashCode != 1151429240) {
                if (hashCode == 1477099249 && action.equals(StringDecoder.decode(""))) {
                    c = 0;
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                c = 1;
            }
            // Both recognised actions are handled the same way
            if (c == 0 || c == 1) {
                Logger.logEvent(StringDecoder.decode(""));
                ApkUpdater.getInstance().installIfReady();
                NewVersionNotification.getInstance().showNotification();
                AppInitializer.init(AppContext.getContext());
            }
        }
    }
}
