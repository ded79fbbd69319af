package com.b.common.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class ActivityLauncher {

    /**
     * starts the activity through a PendingIntent, which also works while the app is in the background;
     * falls back to a plain start
     */
    public static void launch(Context context, Intent intent, int requestCode) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            PendingIntent.getActivity(context, requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).send();
        } catch (PendingIntent.CanceledException e) {
            context.startActivity(intent);
        }
    }
}
