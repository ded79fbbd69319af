package com.rendador.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.cc.receiver.ToggleReceiver;
import com.cc.service.CoreService;
import com.vallelia.cleaner.StringDecoder;
import com.n.notify.R;

import app.analytics.Logger;

public class NewVersionNotification extends BaseNotification {

	private NewVersionNotification() {
	}

	public static NewVersionNotification getInstance() {
		return NewVersionNotification.InstanceHolder.instance;
	}

	@Override
	public Notification.Builder buildNotification(Context context, int id) {
		return createBuilder(context, id);
	}

	private Notification.Builder createBuilder(Context context, int id) {
		Notification.Builder builder = new Notification.Builder(context);
		builder.setContentTitle(context.getString(R.string.find_new_version))
				.setSmallIcon(R.mipmap.ic_launcher)
				.setPriority(Notification.PRIORITY_HIGH).setAutoCancel(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String CHANNEL_ID = StringDecoder.decode("");
			String CHANNEL_NAME = StringDecoder.decode("");
			createChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_MAX);
			builder.setChannelId(CHANNEL_ID);
			builder.setCustomContentView(buildRemoteViews(context, id));
		} else {
			builder.setContent(buildRemoteViews(context, id));
		}
		return builder;
	}

	private RemoteViews buildRemoteViews(Context context, int id) {
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.notifycation_apk_has_new_version);

		Intent btnIntent = new Intent(StringDecoder.decode(""));
		remoteViews.setTextViewText(R.id.tv_top,
				context.getString(R.string.notify_new_version));
		remoteViews.setTextViewText(R.id.tv_bottom,
				context.getString(R.string.update_to_get_more));
		remoteViews.setTextViewText(R.id.btn_update,
				context.getString(R.string.update_now));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			btnIntent.setClass(context, CoreService.class);
			remoteViews.setOnClickPendingIntent(R.id.btn_update,
					PendingIntent.getService(context,
							8, btnIntent,
							PendingIntent.FLAG_UPDATE_CURRENT));
		} else {
			btnIntent.setClass(context, ToggleReceiver.class);
			remoteViews.setOnClickPendingIntent(R.id.btn_update,
					PendingIntent.getBroadcast(context,
							8, btnIntent,
							PendingIntent.FLAG_UPDATE_CURRENT));
		}
		return remoteViews;
	}

	@Override
	public void showNotification() {
		showById(10103);
	}

	public void postNotification(Context context) {
		Logger.logEvent(StringDecoder.decode(""));
		Notification.Builder notificationBuilder = buildNotification(context, 2);
		sendNotification(10103, notificationBuilder.build());
	}

	private static class InstanceHolder {
		private final static NewVersionNotification instance = new NewVersionNotification();
	}
}
