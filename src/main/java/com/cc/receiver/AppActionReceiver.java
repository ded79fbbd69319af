/*
 * Routes this app's package-scoped broadcasts to feature screens and housekeeping.
 * registerReceiver builds a filter of action names made from the package name plus decoded
 * suffixes and registers one shared static instance with the application context.
 * unregisterReceiver removes that instance and clears the static field. onReceive reads an
 * optional NotificationUiInfo extra for the id and scene and brings HomeActivity forward. Only
 * when the app is in the foreground does it match the action against the same package-prefixed
 * names, either to start one feature activity or to recompute memory usage and refresh the toggle
 * notification. Finally it reports click stats and, for scene 103, posts a CleanEvent on the
 * default EventBus.
 */
package com.cc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;

import com.b.common.manager.ActivityManager;
import com.app.common.util.AppStateUtil;
import com.app.common.util.MemoryUtil;
import com.vallelia.cleaner.HomeActivity;
import com.vallelia.cleaner.SettingActivity;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.modules.appmanager.AppManagerActivity;
import com.mf.mainfunctions.modules.battery.BatterySaverActivity;
import com.mf.mainfunctions.modules.boost.PhoneBoostActivity;
import com.mf.mainfunctions.modules.cpucooler.CpuCoolerActivity;
import com.mf.mainfunctions.modules.junkclean.JunkCleanActivity;
import com.zallaren.ui.componet.notification.NotificationUiInfo;

import org.greenrobot.eventbus.EventBus;

import app.stats.AnalyticsHolder;
import app.stats.AnalyticsHolder;
import zw.analytics.ItemClickStats;
import app.analytics.AppContext;
import app.cleaner.cache.AppSettings;
import zw.dialog.DialogStats;
import zw.event.CleanEvent;
import toggle.notification.ToggleNotificationManager;
import app.tracker.ActionTracker;

public class AppActionReceiver extends BroadcastReceiver {
    /**
     * Holds the object that was registered so unregisterReceiver can pass Android that same
     * object; it is reset to null after unregistering.
     */
    private static AppActionReceiver instance;
    
    /**
     * Register broadcast receiver for various app actions (boost, clean, cpu cooler, etc.)
     *
     * @param context any context; its application context is used
     */
    public static void registerReceiver(Context context) {
        Context appContext = context.getApplicationContext();
        // Every filtered action starts with this prefix, so the names are scoped to this package;
        // onReceive builds the same prefix from its own context so its comparisons line up with
        // these filter entries.
        String packageName = appContext.getPackageName() + StringDecoder.decode("");
        IntentFilter filter = new IntentFilter();
        filter.addAction(packageName + StringDecoder.decode(""));
        filter.addAction(packageName + StringDecoder.decode(""));
        filter.addAction(packageName + StringDecoder.decode(""));
        filter.addAction(packageName + StringDecoder.decode(""));
        filter.addAction(packageName + StringDecoder.decode(""));
        filter.addAction(packageName + StringDecoder.decode(""));
        filter.addAction(packageName + StringDecoder.decode(""));

        // Created lazily, so later calls to registerReceiver reuse this same object rather than
        // making a new one.
        if (instance == null) {
            instance = new AppActionReceiver();
        }
        // From API 33 the export flag is passed so that broadcasts sent by other apps are not
        // delivered; older versions lack this overload and use the plain two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(instance, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(instance, filter);
        }
    }

    /**
     * Unregister broadcast receiver
     *
     * @param context any context; its application context is used
     */
    public static void unregisterReceiver(Context context) {
        // Makes the call a no-op when nothing was registered through this class, which avoids the
        // IllegalArgumentException that unregisterReceiver throws for an unknown receiver.
        if (instance == null) {
            return;
        }
        context.getApplicationContext().unregisterReceiver(instance);
        // Clearing the field lets a later registerReceiver create and register a fresh instance.
        instance = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String packageName = context.getPackageName() + StringDecoder.decode("");
        // Set for every non-null broadcast, including ones that return early further down.
        AppSettings.gdprConsent = true;

        AnalyticsHolder.getInstance().track(StringDecoder.decode(""));

        String action = intent.getAction();
        NotificationUiInfo notificationInfo = null;
        String functionName = null;
        String module = null;
        // These defaults apply when no notification info arrives: id -1 and scene 130000, which
        // never equals 103, so the scene-103 stats and event only happen when a NotificationUiInfo
        // supplied that type.
        int notificationId = -1;
        int scene = 130000;

        // Parse notification info if available
        Parcelable parcelable = intent.getParcelableExtra(StringDecoder.decode(""));
        // With a NotificationUiInfo extra, its id and getType() value replace the defaults.
        // Without it, only the single action tested in the else-if goes on; for example, a boost
        // broadcast without the extra returns here and opens nothing.
        if (parcelable != null && parcelable instanceof NotificationUiInfo) {
            notificationInfo = (NotificationUiInfo) parcelable;
            notificationId = notificationInfo.getId();
            scene = notificationInfo.getType();
        } else if (!StringDecoder.decode("").equals(action)) {
            return;
        }

        // Open HomeActivity
        Intent intent1 = new Intent(AppContext.context, HomeActivity.class);
        // NEW_TASK is required because a receiver context is not an activity, and REORDER_TO_FRONT
        // brings an existing HomeActivity forward instead of stacking a new one.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        AppContext.context.startActivity(intent1);

        // HomeActivity has already been started at this point, whatever the foreground state; the
        // feature routing, stats and event below only run when the app is in the foreground.
        if (!AppStateUtil.isForeground(context.getApplicationContext())) {
            return;
        }

        // Set only after the foreground check passes, so background deliveries leave it unchanged.
        AppSettings.appKey = StringDecoder.decode("");

        // Handle different app actions based on intent action
        if (TextUtils.equals(packageName + StringDecoder.decode(""), action)) {
            // Boost action
            functionName = StringDecoder.decode("");
            module = StringDecoder.decode("");
            // The feature branches share one pattern: an explicit intent to the target activity,
            // the scene passed as an extra, NEW_TASK because the context is not an activity, the
            // package pinned to this app, and a dialog stat recorded when the scene is 103.
            Intent boostIntent = new Intent(context, PhoneBoostActivity.class);
            boostIntent.putExtra(StringDecoder.decode(""), scene);
            boostIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            boostIntent.setPackage(context.getPackageName());
            context.startActivity(boostIntent);
            if (103 == scene) {
                DialogStats.record(StringDecoder.decode(""));
            }
            
        } else if (TextUtils.equals(packageName + StringDecoder.decode(""), action)) {
            // Clean action
            module = StringDecoder.decode("");
            functionName = StringDecoder.decode("");
            // The clean branch is the only one that also sends a separate analytics track call.
            AnalyticsHolder.getInstance().track(StringDecoder.decode(""));
            Intent cleanIntent = new Intent(context, JunkCleanActivity.class);
            cleanIntent.putExtra(StringDecoder.decode(""), scene);
            cleanIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cleanIntent.setPackage(context.getPackageName());
            context.startActivity(cleanIntent);
            if (103 == scene) {
                DialogStats.record(StringDecoder.decode(""));
            }
            
        } else if (TextUtils.equals(packageName + StringDecoder.decode(""), action)) {
            // CPU Cooler action
            module = StringDecoder.decode("");
            functionName = StringDecoder.decode("");
            Intent cpuIntent = new Intent(context, CpuCoolerActivity.class);
            cpuIntent.putExtra(StringDecoder.decode(""), scene);
            cpuIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cpuIntent.setPackage(context.getPackageName());
            context.startActivity(cpuIntent);
            if (103 == scene) {
                DialogStats.record(StringDecoder.decode(""));
            }
            
        } else if (TextUtils.equals(packageName + StringDecoder.decode(""), action)) {
            // Battery Saver action
            functionName = StringDecoder.decode("");
            module = StringDecoder.decode("");
            Intent batteryIntent = new Intent(context, BatterySaverActivity.class);
            batteryIntent.putExtra(StringDecoder.decode(""), scene);
            batteryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            batteryIntent.setPackage(context.getPackageName());
            context.startActivity(batteryIntent);
            if (103 == scene) {
                DialogStats.record(StringDecoder.decode(""));
            }
            
        } else if (TextUtils.equals(packageName + StringDecoder.decode(""), action)) {
            // App Manager action
            Intent appIntent = new Intent(context, AppManagerActivity.class);
            appIntent.putExtra(StringDecoder.decode(""), scene);
            appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appIntent.setPackage(context.getPackageName());
            context.startActivity(appIntent);
            if (103 == scene) {
                DialogStats.record(StringDecoder.decode(""));
            }
            
        } else if (TextUtils.equals(packageName + StringDecoder.decode(""), action)) {
            // Settings action
            Intent settingsIntent = new Intent(context, SettingActivity.class);
            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            settingsIntent.setPackage(context.getPackageName());
            context.startActivity(settingsIntent);
            
        } else if (TextUtils.equals(packageName + StringDecoder.decode(""), action)) {
            // Memory check and notification update action
            if (ActivityManager.getInstance() != null && ActivityManager.getInstance().getActivityCount() > 0) {
                return;
            }
            
            // Calculate memory usage
            long total = MemoryUtil.getTotalMemory();
            long avail = MemoryUtil.getAvailableMemory(context);
            // Used memory as a whole percentage, truncated: with total 4000 and available 1000,
            // (4000-1000)/4000*100 gives 75. A total of 0 makes the float quotient NaN or
            // infinite, which the int cast turns into 0 or an int extreme.
            AppSettings.requestCode = (int) ((float) (total - avail) / (float) total * 100);
            // Using the example above, 75 is at least 60, so shouldNotify becomes true; a value of
            // 59 would make it false.
            AppSettings.shouldNotify = AppSettings.requestCode >= 60;
            
            // Send pending action tracker
            if (ActionTracker.isRecorded(2)) {
                // Pending tracked actions are sent only when ActionTracker.isRecorded(2) returns
                // true.
                ActionTracker.sendPending();
            }
            
            // Update toggle notification
            ToggleNotificationManager.getInstance().refresh(context);
        }
        
        // Report item click stats
        ItemClickStats.report(
                module,
                null,
                functionName,
                StringDecoder.decode("")
        );
        
        // Post the notification info to event subscribers
        if (103 == scene) {
            // Scene 103 can only come from a NotificationUiInfo extra, so notificationInfo is
            // non-null when it is wrapped here with event code 202.
            CleanEvent cleanEvent = new CleanEvent<>(202, notificationInfo);
            EventBus.getDefault().post(cleanEvent);
        }
    }
}
