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
import com.privitro.ApkCacheCleaner.CachedFileInfo;
import com.express.cicada.weather.clear.R;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;

import zw.analytics.AdStatsHub;
import zw.apkinstall.InstallActions;
import app.functions.Function0;
import zw.internal.ArgChecks;
import zw.internal.ConstructorMarker;
import zw.internal.Lambda;
import zw.stdlib.Lazy;
import zw.stdlib.LazyFactory;
import zw.stdlib.LazyMode;

public final class ApkInstallNotifier {

    public static final String CHANNEL_ID = StringDecoder.decode("");
    public static final String CHANNEL_NAME = StringDecoder.decode("");
    public static final String GROUP_KEY = StringDecoder.decode("");

    public static final Companion COMPANION = new Companion(null);
    private final Context context;
    private final NotificationManagerCompat notificationManager;
    private CachedFileInfo currentApk;
    private final Lazy packageManagerLazy;
    private static final Lazy<ApkInstallNotifier> instanceLazy = LazyFactory.lazy(LazyMode.SYNCHRONIZED, ApkInstallNotifier$1.INSTANCE);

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
        ArgChecks.checkNotNullValue(builder, StringDecoder.decode(""));
        if (DeviceUtil.isAtLeastO()) {
            builder.setPriority(1);
        }
        Notification notification = builder.build();
        ArgChecks.checkNotNullValue(notification, StringDecoder.decode(""));
        return notification;
    }

    public static final Lazy getInstanceLazy() {
        return instanceLazy;
    }

    private final RemoteViews buildRemoteViews(CachedFileInfo apkFile) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_apk_install_remind_hw);
        remoteViews.setImageViewBitmap(R.id.toggle_remind_icon, DrawableUtil.toBitmap(PackageUtil.getApkIcon(getPackageManager(), apkFile.getPath())));
        remoteViews.setTextViewText(R.id.toggle_remind_name, PackageUtil.getApkLabel(getPackageManager(), apkFile.getPath()));
        if (DeviceUtils.isDebuggable(AppProxy.getApplication())) {
            AdStatsHub.log(StringDecoder.decode(""));
        }
        return remoteViews;
    }

    private final PendingIntent buildPendingIntent(CachedFileInfo apk) {
        Intent intent = new Intent(AppProxy.getApplication().getPackageName() + "_" + InstallActions.ACTION_SUFFIX);
        intent.putExtra(StringDecoder.decode(""), apk);
        PendingIntent pendingIntent;
        if (DeviceUtil.isAtLeastO()) {
            pendingIntent = PendingIntent.getService(context, 125, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            ArgChecks.checkNotNullValue(pendingIntent, StringDecoder.decode(""));
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 125, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            ArgChecks.checkNotNullValue(pendingIntent, StringDecoder.decode(""));
        }
        return pendingIntent;
    }

    public final void showNotification(CachedFileInfo apkFile) {
        ArgChecks.checkNotNullParameter(apkFile, StringDecoder.decode(""));
        currentApk = apkFile;
        notificationManager.notify(152, buildNotification(apkFile));
    }

    public final void cancelNotification(String packageName) {
        ArgChecks.checkNotNullParameter(packageName, StringDecoder.decode(""));
        CachedFileInfo cachedFileInfo = currentApk;
        if (TextUtils.equals(packageName, cachedFileInfo == null ? null : cachedFileInfo.getPackageName())) {
            notificationManager.cancel(152);
        }
    }

    private final void createChannel() {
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

        public Companion(ConstructorMarker marker) {
            this();
        }
    }

    public ApkInstallNotifier() {
        NotificationManagerCompat from = NotificationManagerCompat.from(AppProxy.getApplication());
        ArgChecks.checkNotNullValue(from, StringDecoder.decode(""));
        notificationManager = from;
        Application application = AppProxy.getApplication();
        ArgChecks.checkNotNullValue(application, StringDecoder.decode(""));
        context = application;
        packageManagerLazy = LazyFactory.lazy(new PackageManagerGetter());
    }

    public final Context getContext() {
        return context;
    }
}
