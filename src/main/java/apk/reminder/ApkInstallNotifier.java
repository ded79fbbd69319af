/*
 * Shows and cancels one notification that offers to install a cached APK archive. The shared
 * instance is built lazily on the first getInstance call and takes its context and notification
 * manager from the application held by AppProxy. showNotification records the APK as current,
 * makes sure the channel exists, fills a custom RemoteViews layout with the archive's icon and
 * label, and attaches a PendingIntent that carries the APK. cancelNotification removes the
 * notification only when the given package matches the recorded APK. The notification id is fixed
 * at 152, so each new show replaces the previous one.
 */
package apk.reminder;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.app.common.util.DeviceUtil;
import com.app.common.util.DeviceUtils;
import com.app.common.util.DrawableUtil;
import com.app.common.util.PackageUtil;
import com.cc.receiver.ToggleReceiver;
import com.cc.service.CoreService;
import com.privitro.ApkCacheCleaner.CachedFileInfo;
import com.express.cicada.weather.clear.R;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;

import app.analytics.Logger;
import zw.cache.CacheActions;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class ApkInstallNotifier {

    public static final String CHANNEL_ID = StringDecoder.decode("");
    public static final String CHANNEL_NAME = StringDecoder.decode("");
    public static final String GROUP_KEY = StringDecoder.decode("");

    public static final Companion COMPANION = new Companion(null);
    private final Context context;
    private final NotificationManagerCompat notificationManager;
    /**
     * Last APK passed to showNotification. It stays null until the first show and is not reset by
     * cancelNotification, so a later cancel for the same package still matches.
     */
    private CachedFileInfo currentApk;
    /**
     * Resolves the PackageManager on first use through the context field. The constructor assigns
     * context before creating this lazy, so the getter never sees an unset context.
     */
    private final Lazy packageManagerLazy;
    /**
     * With SYNCHRONIZED mode, concurrent first calls to getInstance still run the factory only
     * once.
     */
    private static final Lazy<ApkInstallNotifier> instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ApkInstallNotifier$1.INSTANCE);

    final class PackageManagerGetter extends Lambda<PackageManager> implements Function0<PackageManager> {
        @Override
        public final PackageManager invoke() {
            return ApkInstallNotifier.this.getContext().getPackageManager();
        }

        PackageManagerGetter() {
            super(0);
        }
    }

    private final PackageManager getPackageManager() {
        return (PackageManager) packageManagerLazy.getValue();
    }

    private final Notification buildNotification(CachedFileInfo apkFile) {
        // Runs before the builder names CHANNEL_ID, so on Android O and later the channel exists
        // before any notification is posted to it.
        createChannel();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentText("")
                .setContentTitle("")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContent(buildRemoteViews(apkFile))
                .setContentIntent(buildPendingIntent(apkFile))
                .setAutoCancel(false)
                .setGroup(GROUP_KEY)
                .setWhen(System.currentTimeMillis());
        Intrinsics.checkNotNullExpressionValue(builder, StringDecoder.decode(""));
        // Priority 1 is the high priority level. It is set only when the device check for Android
        // O or later passes.
        if (DeviceUtil.isAtLeastO()) {
            builder.setPriority(1);
        }
        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, StringDecoder.decode(""));
        return notification;
    }

    public static final Lazy getInstanceLazy() {
        return instanceLazy;
    }

    private final RemoteViews buildRemoteViews(CachedFileInfo apkFile) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_apk_install_remind_hw);
        // RemoteViews needs a bitmap rather than a drawable, so the icon read from the archive
        // file at the APK's path is converted first. The label is read from the same path.
        remoteViews.setImageViewBitmap(R.id.toggle_remind_icon, DrawableUtil.toBitmap(PackageUtil.getArchiveIcon(getPackageManager(), apkFile.getPath())));
        remoteViews.setTextViewText(R.id.toggle_remind_name, PackageUtil.getArchiveLabel(getPackageManager(), apkFile.getPath()));
        // The analytics event is logged only when the running application is debuggable.
        if (DeviceUtils.isDebuggable(AppProxy.getApplication())) {
            Logger.logEvent(StringDecoder.decode(""));
        }
        return remoteViews;
    }

    private final PendingIntent buildPendingIntent(CachedFileInfo apk) {
        // The action is the application package name, an underscore, then the reminder action
        // constant. For package "a.b" the action starts with "a.b_".
        Intent intent = new Intent(AppProxy.getApplication().getPackageName() + "_" + CacheActions.APK_REMINDER_ACTION);
        // The tap target receives the APK record under this extra key.
        intent.putExtra(StringDecoder.decode(""), apk);
        PendingIntent pendingIntent;
        // On Android O and later the tap starts CoreService; otherwise it goes as a broadcast to
        // ToggleReceiver. Both branches use request code 125.
        if (DeviceUtil.isAtLeastO()) {
            intent.setClass(context, CoreService.class);
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so a
            // later show makes the tap carry the newest APK.
            pendingIntent = PendingIntent.getService(context, 125, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Intrinsics.checkNotNullExpressionValue(pendingIntent, StringDecoder.decode(""));
        } else {
            intent.setClass(context, ToggleReceiver.class);
            pendingIntent = PendingIntent.getBroadcast(context, 125, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Intrinsics.checkNotNullExpressionValue(pendingIntent, StringDecoder.decode(""));
        }
        return pendingIntent;
    }

    public final void showNotification(CachedFileInfo apkFile) {
        Intrinsics.checkNotNullParameter(apkFile, StringDecoder.decode(""));
        // The APK is stored before posting so that cancelNotification can match against it.
        currentApk = apkFile;
        notificationManager.notify(152, buildNotification(apkFile));
    }

    public final void cancelNotification(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, StringDecoder.decode(""));
        CachedFileInfo cachedFileInfo = currentApk;
        // TextUtils.equals accepts null. If nothing has been shown, the non-null package is
        // compared with null, the result is false, and nothing is cancelled.
        if (TextUtils.equals(packageName, cachedFileInfo == null ? null : cachedFileInfo.getPackageName())) {
            notificationManager.cancel(152);
        }
    }

    private final void createChannel() {
        // The channel is created only when it is missing; importance 4 is the high importance
        // level. On older devices this method does nothing.
        if (DeviceUtil.isAtLeastO() && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, 4);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public final ApkInstallNotifier getInstance() {
            return (ApkInstallNotifier) ApkInstallNotifier.getInstanceLazy().getValue();
        }

        /**
         * Only delegates to the private constructor; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ApkInstallNotifier() {
        // Uses the application from AppProxy rather than any caller's context, so that application
        // must be available before the first getInstance call.
        NotificationManagerCompat from = NotificationManagerCompat.from(AppProxy.getApplication());
        Intrinsics.checkNotNullExpressionValue(from, StringDecoder.decode(""));
        notificationManager = from;
        Application application = AppProxy.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, StringDecoder.decode(""));
        context = application;
        packageManagerLazy = LazyKt.lazy(new PackageManagerGetter());
    }

    public final Context getContext() {
        return context;
    }
}
