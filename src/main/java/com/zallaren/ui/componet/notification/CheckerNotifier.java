/*
 * Shows one custom-layout notification at a time for a checker result, choosing its icon, texts,
 * unit and tap action from the result's priority. Callers get a shared CheckerNotifierBuilder from
 * getInstance, set channel id, channel name, id and tag on it, and call build2 to get a
 * CheckerNotifier holding those values. show creates the channel if needed, cancels any
 * notification with the same tag and id, fills a RemoteViews from the priority, and posts it with
 * a broadcast PendingIntent. cancel removes it by that same tag and id.
 */
package com.zallaren.ui.componet.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.app.common.util.DeviceUtil;
import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;
import com.zallaren.ui.R;

import zw.config.AppConfig;

public class CheckerNotifier {

    /**
     * Prefix for the notification group. show appends notificationId to it, so each id gets a
     * group of its own.
     */
    private static final String groupKey = StringDecoder.decode("");

    private Context context;
    private NotificationManager notificationManager;

    private String channelId;
    private String channelName;
    private int notificationId;
    private String tag;

    /**
     * One builder is shared by the whole process. It keeps the Context from the first getInstance
     * call, and its fields hold whatever the last caller set.
     */
    @SuppressLint("StaticFieldLeak")
    private static CheckerNotifierBuilder instance;

    private boolean isOreoOrLater() {
        return DeviceUtil.isAtLeastO();
    }

    /**
     * Private: instances come only from CheckerNotifierBuilder.build2, which sets channel, id and
     * tag straight after construction.
     */
    private CheckerNotifier(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager)context.getSystemService(StringDecoder.decode(""));
    }

    private void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    private void setTag(String tag) {
        this.tag = tag;
    }



    /**
     * Returns the shared builder, not a CheckerNotifier. The context argument is used only by the
     * call that creates the builder; later calls ignore it.
     */
    public static CheckerNotifierBuilder getInstance(Context context) {
        if (instance == null) {
            synchronized (CheckerNotifier.class) {
                if (instance == null) {
                    instance = new CheckerNotifierBuilder(context);
                }
            }
        }
        return instance;
    }

    /**
     * Runs only on Android O and later, where a notification must belong to a channel. An existing
     * channel with this id is left unchanged, so a new channelName or new settings here take
     * effect only for an id not yet created.
     */
    private void createChannel() {
        if (!isOreoOrLater())
            return;
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
        if (notificationChannel == null) {
            // High importance, with lights, vibration and sound all turned off.
            int importance = NotificationManager.IMPORTANCE_HIGH;

            notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.enableLights(false);
            //震动
            notificationChannel.enableVibration(false);

            notificationChannel.setSound(null, null);

            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * The id fixed at build time. Together with tag it is the key that show and cancel use.
     */
    public int getNotificationId() {
        return this.notificationId;
    }

    private PendingIntent buildContentIntent(NotificationInfo notificationInfo) {
        // The request code is offset by priority, for example priority 3 gives 1025003, so results
        // of different priorities get separate PendingIntents. With FLAG_UPDATE_CURRENT, a later
        // result of the same priority replaces the extras of the earlier one.
        int requestCode = 1025000 + notificationInfo.getPriority();
        final String actionPrefix = context.getPackageName() + StringDecoder.decode("");
        Intent intent ;
        // The priority picks one of five action suffixes: junk, temperature, app consumption,
        // memory, or a fallback for any other priority.
        if (AppConfig.INSTANCE.getConfig().getPriority().junkHundred == notificationInfo.getPriority()
         || AppConfig.INSTANCE.getConfig().getPriority().junkTen == notificationInfo.getPriority()
         ||AppConfig.INSTANCE.getConfig().getPriority().junkDepenTen == notificationInfo.getPriority()) {
            intent = new Intent(actionPrefix + StringDecoder.decode(""));

        } else if (AppConfig.INSTANCE.getConfig().getPriority().tempetureFortyFive == notificationInfo.getPriority()
                || AppConfig.INSTANCE.getConfig().getPriority().tempetureThirtyFive == notificationInfo.getPriority()) {
            intent = new Intent(actionPrefix + StringDecoder.decode(""));

        } else if (AppConfig.INSTANCE.getConfig().getPriority().consumeAppTen == notificationInfo.getPriority()
                || AppConfig.INSTANCE.getConfig().getPriority().consumeAppFive == notificationInfo.getPriority()) {
            intent = new Intent(actionPrefix + StringDecoder.decode(""));

        } else if (AppConfig.INSTANCE.getConfig().getPriority().memEightyPercent == notificationInfo.getPriority()
                || AppConfig.INSTANCE.getConfig().getPriority().memSixtyPercent == notificationInfo.getPriority()
                || AppConfig.INSTANCE.getConfig().getPriority().memHundred == notificationInfo.getPriority()) {
            intent = new Intent(actionPrefix + StringDecoder.decode(""));

        } else {
            intent = new Intent(actionPrefix + StringDecoder.decode(""));
        }


        // The whole result is wrapped in NotificationUiInfo and attached to the intent as an
        // extra, so the tap carries the data that produced the notification.
        NotificationUiInfo notificationUiInfo = new NotificationUiInfo(notificationInfo);
        notificationUiInfo.setSourceType(103);
        intent.putExtra(StringDecoder.decode(""), notificationUiInfo);
        // AppActionReceiver takes the tap: it is registered in code for these actions
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void setChannelId2(String channelId) {
        this.channelId = channelId;
    }

    private void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    private RemoteViews buildRemoteViews(Context context, NotificationInfo notificationInfo) {
        // Each call builds a fresh RemoteViews from the same layout, so nothing from an earlier
        // result carries over.
        final RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notification_checker_layout_huawei);
        fillRemoteViews(remoteView, notificationInfo);
        return remoteView;
    }

    private void fillRemoteViews(final RemoteViews remoteViews, NotificationInfo notificationInfo) {
        int iconId ;
        String title ;
        String content ;
        String buttonTextStr ;
        String unit = "";

        // Every branch takes the title from the result and sets content, button text and icon by
        // category. Only the temperature, consumption and memory branches set a fixed unit.
        // Html.fromHtml strips markup from the button string so the text view gets plain text, and
        // String.format with no arguments only processes format escapes.
        if (AppConfig.INSTANCE.getConfig().getPriority().junkHundred == notificationInfo.getPriority()) {
            title = notificationInfo.getTitle();
            content = context.getString(R.string.no_used_file);
            buttonTextStr = Html.fromHtml(String.format(context.getString(R.string.junk_dialog_btn))).toString();
            iconId = R.mipmap.noti_ui_clean;

        } else if (AppConfig.INSTANCE.getConfig().getPriority().junkTen == notificationInfo.getPriority()) {
            title = notificationInfo.getTitle();
            content = context.getString(R.string.no_used_file);
            buttonTextStr = Html.fromHtml(String.format(context.getString(R.string.junk_dialog_btn))).toString();
            iconId = R.mipmap.noti_ui_clean;

        } else if (AppConfig.INSTANCE.getConfig().getPriority().junkDepenTen == notificationInfo.getPriority()) {
            title = notificationInfo.getTitle();
            content = context.getString(R.string.no_used_file);
            buttonTextStr = Html.fromHtml(String.format(context.getString(R.string.junk_dialog_btn))).toString();
            iconId = R.mipmap.noti_ui_clean;


        } else if (AppConfig.INSTANCE.getConfig().getPriority().tempetureFortyFive == notificationInfo.getPriority()) {
            unit = StringDecoder.decode("");
            title = notificationInfo.getTitle();
            content = context.getString(R.string.cpu_temp);
            buttonTextStr = Html.fromHtml(String.format(context.getString(R.string.cpu_dialog_btn))).toString();
            iconId = R.mipmap.noti_ui_temp;
        } else if (AppConfig.INSTANCE.getConfig().getPriority().tempetureThirtyFive == notificationInfo.getPriority()) {
            unit = StringDecoder.decode("");
            title = notificationInfo.getTitle();
            content = context.getString(R.string.cpu_temp);
            buttonTextStr = Html.fromHtml(String.format(context.getString(R.string.cpu_dialog_btn))).toString();
            iconId = R.mipmap.noti_ui_temp;
        } else if (AppConfig.INSTANCE.getConfig().getPriority().consumeAppTen == notificationInfo.getPriority()) {
            unit = StringDecoder.decode("");
            title = notificationInfo.getTitle();
            content = context.getString(R.string.back_active_app);
            buttonTextStr = Html.fromHtml(String.format(context.getString(R.string.battery_dialog_btn_10))).toString();
            iconId = R.mipmap.noti_ui_battery;

        } else if (AppConfig.INSTANCE.getConfig().getPriority().consumeAppFive == notificationInfo.getPriority()) {
            unit = StringDecoder.decode("");
            title = notificationInfo.getTitle();
            content = context.getString(R.string.back_active_app);
            buttonTextStr = Html.fromHtml(String.format(context.getString(R.string.battery_dialog_btn_5))).toString();
            iconId = R.mipmap.noti_ui_battery;

        } else if (AppConfig.INSTANCE.getConfig().getPriority().memEightyPercent == notificationInfo.getPriority()) {
            unit = StringDecoder.decode("");
            title = notificationInfo.getTitle();
            content = context.getString(R.string.memory_used_noti);
            buttonTextStr = Html.fromHtml(String.format(context.getString(R.string.boost_dialog_btn))).toString();
            iconId = R.mipmap.noti_ui_boost;

        } else if (AppConfig.INSTANCE.getConfig().getPriority().memSixtyPercent == notificationInfo.getPriority()) {
            unit = StringDecoder.decode("");
            title = notificationInfo.getTitle();
            content = context.getString(R.string.memory_used_noti);
            buttonTextStr = Html.fromHtml(String.format(context.getString(R.string.boost_dialog_btn))).toString();
            iconId = R.mipmap.noti_ui_boost;
        } else if (AppConfig.INSTANCE.getConfig().getPriority().memHundred == notificationInfo.getPriority()) {
            unit = StringDecoder.decode("");
            title = notificationInfo.getTitle();
            content = context.getString(R.string.memory_used_noti);
            buttonTextStr = Html.fromHtml(String.format(context.getString(R.string.boost_dialog_btn))).toString();
            iconId = R.mipmap.noti_ui_boost;

        } else {
            title = notificationInfo.getTitle();
            content = context.getString(R.string.no_used_file);
            buttonTextStr = Html.fromHtml(String.format(context.getString(R.string.junk_dialog_btn))).toString();
            iconId = R.mipmap.noti_ui_clean;
        }

        // No fixed unit: the last two characters of the title are shown as the unit
        if (TextUtils.isEmpty(unit)) {
            // The title must have at least two characters, or substring throws. For example, the
            // title "Found 350 MB" gives unit "MB" and title "Found 350".
            unit = title.substring(title.length() - 2).trim();
            title = title.substring(0, title.length() - 2).trim();
        }
        // Icon, title, content, button text and unit are all written on every call, so no view
        // keeps a value from the layout's defaults by accident.
        remoteViews.setImageViewResource(R.id.notification_checker_icon, iconId);
        remoteViews.setTextViewText(R.id.notification_checker_title, title);
        remoteViews.setTextViewText(R.id.notification_checker_content, content);
        remoteViews.setTextViewText(R.id.notification_checker_button_tv, buttonTextStr);
        remoteViews.setTextViewText(R.id.tv_unit, unit);
    }


    @SuppressLint("ResourceType")
    public void show(NotificationInfo notificationInfo) {
        //提前创建渠道
        createChannel();

        // The previous notification under this tag and id is removed first, so the new one is
        // posted fresh rather than updated in place.
        notificationManager.cancel(tag, notificationId);

        Notification notification;
        if (!isOreoOrLater()) {
            // Before O there is no channel, so the priority is set on the notification itself.
            notification = new NotificationCompat.Builder(context).setContentTitle("").setContentText("")
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setContent(buildRemoteViews(context, notificationInfo))
                    .setGroup(groupKey + notificationId)
                    .setContentIntent(buildContentIntent(notificationInfo))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .build();
        } else {
            // Decodes the launcher icon for the large icon at the density its resource was stored
            // with. Setting inScaled to false stops BitmapFactory from rescaling it to the screen
            // density.
            BitmapFactory.Options options = new BitmapFactory.Options();
            TypedValue value = new TypedValue();
            context.getResources().openRawResource(R.mipmap.ic_launcher, value);
            options.inTargetDensity = value.density;
            options.inScaled = false;
            //Channel ID 的作用是当你构造一条 Notification 的时候可以设置发送到哪一个频道，
            //同时用户也可以通过 Setting 来设置他所关心的通知。No Channel，No notification.
            notification = new NotificationCompat.Builder(context, channelId)
                    .setChannelId(channelId)
                    .setAutoCancel(true)
                    .setContentTitle("")
                    .setContentText("")
                    .setVibrate(new long[]{0})
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setGroup(groupKey + notificationId)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher, options))
                    .setContent(buildRemoteViews(context, notificationInfo))
                    .setContentIntent(buildContentIntent(notificationInfo))
                    .build();
        }
        // Posted under the same tag and id that cancel and the next show use, so at most one
        // notification per notifier key is visible.
        notificationManager.notify(tag, notificationId, notification);
    }

    /**
     * Removes the notification only when this instance has the same tag and id that were used to
     * show it.
     */
    public void cancel() {
        notificationManager.cancel(tag, notificationId);
    }


    /**
     * Fluent setters store values until build2 copies them into a new CheckerNotifier. Fields that
     * were never set stay null or 0, and because the builder is shared, values from an earlier
     * caller remain unless overwritten.
     */
    public static class CheckerNotifierBuilder {
        String channelId;
        String channelName;
        int id;
        String tag;

        Context context;

        private CheckerNotifierBuilder(Context context) {
            this.context = context;
        }

        public CheckerNotifierBuilder setChannelId3(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public CheckerNotifierBuilder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public CheckerNotifierBuilder setId(int id) {
            this.id = id;
            return this;
        }

        public CheckerNotifierBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Each call returns a new CheckerNotifier with the builder's current values. Two notifiers
         * built with the same id and tag therefore replace and cancel each other's notification.
         */
        public CheckerNotifier build2() {
            CheckerNotifier checkerNotifier = new CheckerNotifier(context);
            checkerNotifier.setChannelId2(channelId);
            checkerNotifier.setChannelName(channelName);
            checkerNotifier.setNotificationId(id);
            checkerNotifier.setTag(tag);
            return checkerNotifier;
        }

    }
}
