package com.rendador.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.vallelia.cleaner.StringDecoder;

import java.lang.reflect.Method;

import app.analytics.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class NotifyBtnClickReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intrinsics.areEqual((intent == null ? null : intent.getAction()), StringDecoder.decode(""))) {
			Integer actionId = intent != null ? Integer.valueOf(intent.getIntExtra(StringDecoder.decode(""), 220060)) : null;
			handleNotificationAction(actionId.intValue());

			Intent intentBack = new Intent(Intent.ACTION_VIEW);
			intentBack.setData(intent.getData());
			intentBack.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (context != null) {
				context.startActivity(intentBack);
			}
		}
		Intrinsics.checkNotNull(context);
		invokeHiddenServiceMethod(context);
	}

	/**
	 * Looks up a system service and invokes one of its methods via reflection,
	 * choosing the method name by API level.
	 */
	public final void invokeHiddenServiceMethod(Context context) {
		Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
		Object invokeObj = context.getApplicationContext()
				.getSystemService(StringDecoder.decode(""));
		if (invokeObj == null) {
			return;
		}
		try {
			Class<?> cls = Class.forName(StringDecoder.decode(""));
			Intrinsics.checkNotNull(cls, StringDecoder.decode(""));

			Method method;
			if (Build.VERSION.SDK_INT <= 16) {
				method = cls.getMethod(StringDecoder.decode(""));
			} else {
				method = cls.getMethod(StringDecoder.decode(""));
			}
			method.setAccessible(true);
			method.invoke(invokeObj);
		} catch (Exception e) {
		}
	}

	/**
	 * Records an analytics event for the clicked notification button.
	 */
	public final void handleNotificationAction(int actionId) {
		switch (actionId) {
			case 220060:
				Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
				break;

			case 220061:
				Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
				break;

			case 220062:
				Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
				break;

			case 220063:
				Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
				break;

			case 220064:
				Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
				break;

			case 220065:
				Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
				break;

			case 220066:
				Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
				break;

			default:
				break;
		}
	}
}
