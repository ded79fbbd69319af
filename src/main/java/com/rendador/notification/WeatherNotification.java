/*
 * Posts a single weather notification with a custom layout that shows an icon and a label chosen
 * from the current live weather. showNotification drives it: buildNotification makes sure the
 * channel exists, resolves a WeatherType from WeatherManager's live data, fills the RemoteViews
 * and attaches a PendingIntent that carries that type's key. One shared instance is reached
 * through Companion.getInstance. That instance is backed by a synchronized lazy value and holds
 * the application context and notification manager captured at construction.
 */
package com.rendador.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.app.common.util.DeviceUtil;
import com.app.common.util.DeviceUtils;
import com.cc.receiver.ToggleReceiver;
import com.cc.service.CoreService;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.n.notify.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.analytics.Logger;
import zw.weather.manager.WeatherManager;
import zw.model.LiveWeatherData;
import zw.weather.WeatherType;
import zw.weather.WeatherTypeResolver;

public final class WeatherNotification {
    private static final Lazy<WeatherNotification> lazyInstance;
    /**
     * The four HOT weather types, handed out as this same array instance by getHotTypes and
     * Companion.getTypes.
     */
    private static final WeatherType[] hotTypes = new WeatherType[]{WeatherType.HOT_1, WeatherType.HOT_2, WeatherType.HOT_3, WeatherType.HOT_4};
    private final NotificationManagerCompat notificationManager;

    public final Context getContext() {
        return this.context;
    }

    private final Context context;
    /**
     * The same channel id is used to look up, create and post to the channel, so these must stay
     * consistent.
     */
    public static final String channelId = StringDecoder.StringDecoder_decode("");
    public static final String channelName = StringDecoder.StringDecoder_decode("");
    public static final String groupKey = StringDecoder.StringDecoder_decode("");

    public final void showNotification() {
        // The fixed id 153 means a repeated call replaces the earlier notification instead of
        // adding another one.
        this.notificationManager.notify(153, this.buildNotification());
    }

    private final PendingIntent createPendingIntent(WeatherType type) {
        // The action is the package name, an underscore and the toggle_weather_string resource.
        Intent intent = new Intent(AppProxy.getApplication().getPackageName() + '_' + this.context.getString(R.string.toggle_weather_string));
        // Carries the resolved type's key so the component that receives the tap knows which
        // weather state was shown.
        intent.putExtra(StringDecoder.StringDecoder_decode(""), type.getKey());
        PendingIntent pendingIntent;
        // On Android O and later the tap starts CoreService; below that it broadcasts to
        // ToggleReceiver.
        if (DeviceUtil.isAtLeastO()) {
            intent.setClass(this.context, CoreService.class);
            // Action, component and request code 122 are the same on every call, so
            // FLAG_UPDATE_CURRENT reuses the pending intent and replaces its extras with the
            // latest key.
            pendingIntent = PendingIntent.getService(this.context, 122, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Intrinsics.checkNotNullExpressionValue(pendingIntent, StringDecoder.StringDecoder_decode(""));
        } else {
            intent.setClass(this.context, ToggleReceiver.class);
            pendingIntent = PendingIntent.getBroadcast(this.context, 122, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Intrinsics.checkNotNullExpressionValue(pendingIntent, StringDecoder.StringDecoder_decode(""));
        }

        return pendingIntent;
    }

    private final Notification buildNotification() {
        // The channel must exist before posting on Android O and later, so it is ensured on every
        // build.
        this.createChannel();
        LiveWeatherData weather = WeatherManager.getInstance().getLiveWeather();
        // The type is resolved once and used for both the views and the intent, so the icon shown
        // and the tap payload always agree.
        WeatherType type = WeatherTypeResolver.INSTANCE.fromForecast(weather);
        // Title and text are empty because the RemoteViews supply the visible content; auto-cancel
        // dismisses the notification when it is tapped.
        NotificationCompat.Builder builder = (new NotificationCompat.Builder(this.context, channelId))
                .setContentText("")
                .setContentTitle("")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContent(this.createRemoteViews(type))
                .setContentIntent(this.createPendingIntent(type))
                .setAutoCancel(true).setGroup(groupKey)
                .setWhen(System.currentTimeMillis());
        Intrinsics.checkNotNullExpressionValue(builder, StringDecoder.StringDecoder_decode(""));
        if (DeviceUtil.isAtLeastO()) {
            // A value of 1 is NotificationCompat.PRIORITY_HIGH.
            builder.setPriority(1);
        }

        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, StringDecoder.StringDecoder_decode(""));
        return notification;
    }

    private final RemoteViews createRemoteViews(WeatherType type) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.ex_notification_weather_every_day_hw);
        remoteViews.setImageViewResource(R.id.toggle_img_view, type.getIconRes());
        remoteViews.setTextViewText(R.id.toggle_txt_content, type.getLabel());
        // The type key is logged only when the application is debuggable.
        if (DeviceUtils.isDebuggable(AppProxy.getApplication())) {
            Logger.logEvent(StringDecoder.StringDecoder_decode(""), Intrinsics.stringPlus(StringDecoder.StringDecoder_decode(""), type.getKey()));
        }

        return remoteViews;
    }

    private final void createChannel() {
        // The channel is created only when absent, so repeated builds do not recreate it;
        // importance 4 is IMPORTANCE_HIGH.
        if (DeviceUtil.isAtLeastO() && this.notificationManager.getNotificationChannel(channelId) == null) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, 4);
            notificationManager.createNotificationChannel(channel);
        }

    }

    /**
     * Both fields come from the application object, not an activity, so the singleton does not
     * hold any screen's context.
     */
    public WeatherNotification() {
        NotificationManagerCompat from = NotificationManagerCompat.from(AppProxy.getApplication());
        Intrinsics.checkNotNullExpressionValue(from,
                StringDecoder.StringDecoder_decode(""));
        this.notificationManager = from;
        Application context = AppProxy.getApplication();
        Intrinsics.checkNotNullExpressionValue(context, StringDecoder.StringDecoder_decode(""));
        this.context = context;
    }

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    public static final WeatherType[] getHotTypes() {
        return hotTypes;
    }

    static {
        Companion created = new Companion((DefaultConstructorMarker) null);
        companion = created;
        // SYNCHRONIZED makes the first getValue from any thread construct the instance exactly
        // once, through WeatherNotification$1.
        lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, WeatherNotification$1.INSTANCE);
    }

    public static final Companion companion;

    public static final class Companion {
        private Companion() {
        }

        public final WeatherNotification getInstance() {
            return (WeatherNotification) WeatherNotification.getLazyInstance().getValue();
        }

        public final WeatherType[] getTypes() {
            return WeatherNotification.getHotTypes();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
