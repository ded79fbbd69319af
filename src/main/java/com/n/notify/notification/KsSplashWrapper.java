/*
 * Builds and posts a custom notification whose title, text, button label, link and round icon come
 * from one CleanConfig.NotifyConfig, picked by the notification type. Companion.getInstance keeps
 * one shared instance and replaces it when a different type is asked for. show() calls
 * buildNotification, which creates a fresh Notification.Builder, stores an early Notification in a
 * field, and then calls buildRemoteViews. buildRemoteViews fills the layout and starts an async
 * Glide icon load into that stored notification under the same fixed id. Posting goes through the
 * base class with that id.
 */
package com.n.notify.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import com.b.common.bean.CleanConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.NotificationTarget;
import com.vallelia.cleaner.StringDecoder;
import com.n.notify.R;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rendador.notification.BaseNotification;
import com.rendador.notification.CircleTransformation;
import com.rendador.notification.NotifyBtnClickReceiver;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class KsSplashWrapper extends BaseNotification {
    public static final Companion Companion = new Companion(null);
    /**
     * Shared instance read and replaced by Companion.getInstance; it holds at most one
     * notification type at a time.
     */
    private static KsSplashWrapper instance;
    private final CleanConfig config;
    private Notification.Builder builder;
    private final String channelId;
    private final String channelName;
    private Notification notification;
    /**
     * Chooses which NotifyConfig getter buildRemoteViews uses, and is sent as an intent extra with
     * the button click.
     */
    private final int notifyType;
    private final int notificationId;

    private KsSplashWrapper(CleanConfig cleanConfig, int i) {
        super();
        this.config = cleanConfig;
        this.notifyType = i;
        // One fixed id serves both the Glide NotificationTarget and sendNotification, so the icon
        // load updates the same posted notification.
        this.notificationId = 10222;
        this.channelId = StringDecoder.decode("");
        this.channelName = StringDecoder.decode("");
    }

    /**
     * Public entry that only forwards to the private constructor; the marker argument is ignored.
     */
    public KsSplashWrapper(CleanConfig cleanConfig, int i, DefaultConstructorMarker constructorMarker) {
        this(cleanConfig, i);
    }

    @SuppressLint("RemoteViewLayout")
    private final android.widget.RemoteViews buildRemoteViews(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notifycation_river_diversion);

        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setClass(context, NotifyBtnClickReceiver.class);

        // Pick the notify config that matches the notification type
        CleanConfig.NotifyConfig config = null;
        // Only types 220060 to 220066 select a config; for example 220063 reads getNotifySpKS().
        // Any other type, or a null config, leaves config null, so the texts, link and icon URL
        // are all null.
        switch (this.notifyType) {
            case 220060:
                config = this.config == null ? null : this.config.getNotifyEcDY();
                break;
            case 220061:
                config = this.config == null ? null : this.config.getNotifyEcKS();
                break;
            case 220062:
                config = this.config == null ? null : this.config.getNotifySpDY();
                break;
            case 220063:
                config = this.config == null ? null : this.config.getNotifySpKS();
                break;
            case 220064:
                config = this.config == null ? null : this.config.getNotifySpAQY();
                break;
            case 220065:
                config = this.config == null ? null : this.config.getNotifySpTXSP();
                break;
            case 220066:
                config = this.config == null ? null : this.config.getNotifySpYK();
                break;
        }
        // Without a link the intent carries no data URI, but it still goes to
        // NotifyBtnClickReceiver.
        intent.setData(config == null || config.notifyLink == null ? null : Uri.parse(config.notifyLink));

        remoteViews.setTextViewText(R.id.tv_top, config == null ? null : config.notifyTitle);
        remoteViews.setTextViewText(R.id.tv_bottom, config == null ? null : config.notifyDesc);
        remoteViews.setTextViewText(R.id.btn_right, config == null ? null : config.notifyBtnDesc);

        // Load the icon into the notification's image view
        NotificationTarget notificationTarget = new NotificationTarget(context, R.id.iv_icon, remoteViews, this.notification, this.notificationId);
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                .asBitmap()
                .load(config == null ? null : config.notifyIconUrl)
                .transform(new CircleTransformation(context));
        requestBuilder.into(notificationTarget);

        // Puts notifyType into the click intent, so the receiver gets the type of the notification
        // whose button was pressed.
        intent.putExtra(StringDecoder.decode(""), this.notifyType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Request code 10 is shared across types. If an existing PendingIntent matches this
            // intent, FLAG_UPDATE_CURRENT overwrites its extras with the current notifyType.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.btn_right, pendingIntent);
        } else {
            PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.btn_right, pendingIntent2);
        }
        return remoteViews;
    }

    public static KsSplashWrapper getInstance() {
        return instance;
    }

    public static void setInstance(KsSplashWrapper ksSplashWrapper) {
        instance = ksSplashWrapper;
    }

    @Override
    public Notification.Builder buildNotification(Context context, int id) {
        // A new builder is made on every call, so settings from any earlier build are discarded.
        this.builder = new Notification.Builder(context);
        this.notification = this.builder == null ? null : this.builder.build();
        if (this.builder != null) {
            Notification.Builder iconBuilder = this.builder.setSmallIcon(R.mipmap.ic_launcher);
            if (iconBuilder != null) {
                iconBuilder.setAutoCancel(true);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a notification needs a channel. The channel is created with maximum
            // importance before the builder is pointed at it.
            createChannel(this.channelId, this.channelName, NotificationManager.IMPORTANCE_MAX);
            if (this.builder != null) {
                this.builder.setChannelId(this.channelId);
            }
            if (this.builder != null) {
                Intrinsics.checkNotNull(context);
                // API 26+ uses setCustomContentView. Older versions use setContent with the same
                // RemoteViews.
                this.builder.setCustomContentView(buildRemoteViews(context));
            }
        } else {
            if (this.builder != null) {
                Intrinsics.checkNotNull(context);
                this.builder.setContent(buildRemoteViews(context));
            }
        }
        if (this.builder != null) {
            return this.builder;
        }
        throw new NullPointerException(StringDecoder.decode(""));
    }

    public final void show(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        // Built again once the icon and content are set
        this.notification = buildNotification(context, this.notificationId).build();
        sendNotification(this.notificationId, this.notification);
    }

    @Override
    public void showNotification() {
        // Uses the application context from AppProxy, so callers of the base method need no
        // Context.
        show(AppProxy.getApplication());
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the shared instance, creating a new one only when none exists or its type
         * differs. For example, holding 220060 and asking for 220061 replaces it, while asking for
         * 220060 again keeps it along with its original config.
         */
        public final KsSplashWrapper getInstance(CleanConfig cleanConfig, int i) {
            Intrinsics.checkNotNullParameter(cleanConfig, StringDecoder.decode(""));
            if (KsSplashWrapper.getInstance() == null || KsSplashWrapper.getInstance().notifyType != i) {
                KsSplashWrapper.setInstance(new KsSplashWrapper(cleanConfig, i, null));
            }
            KsSplashWrapper ksSplashWrapper = KsSplashWrapper.getInstance();
            // Cannot fail here, because the instance was set just above whenever it was missing.
            Intrinsics.checkNotNull(ksSplashWrapper);
            return ksSplashWrapper;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
