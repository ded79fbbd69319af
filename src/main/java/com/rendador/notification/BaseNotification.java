package com.rendador.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.rallebex.lib.app_proxy.app.AppProxy;

/**
 * A notification the app builds and posts under its own id.
 */
public abstract class BaseNotification {

    public abstract Notification.Builder buildNotification(Context context, int id);

    public abstract void showNotification();

    private NotificationManager getManager() {
        return (NotificationManager) AppProxy.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    protected void createChannel(String id, String name, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getManager().createNotificationChannel(new NotificationChannel(id, name, importance));
        }
    }

    protected void showById(int id) {
        sendNotification(id, buildNotification(AppProxy.getApplication(), id).build());
    }

    public void sendNotification(int id, Notification notification) {
        getManager().notify(id, notification);
    }
}
