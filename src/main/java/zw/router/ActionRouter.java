/*
 * Turns an incoming action string and its Intent into a screen launch plus analytics records.
 * dispatch compares the action against decoded suffixes joined to the app's package name and takes
 * the first matching branch. Most feature branches bring the home screen forward through openHome,
 * record the source and event through the analytics provider, then start the feature through
 * FeatureLauncher with one shared extras Intent. After the branches, the click is recorded and,
 * unless the stop branch ran, the toggle notification is refreshed. The package name is read once
 * when the class loads, so the application context must be set before then.
 */
package zw.router;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.common.util.AutoAgreeHelper;
import com.app.common.util.PackageUtil;
import com.app.common.util.StringUtils;
import com.privitro.ApkCacheCleaner;
import com.vallelia.cleaner.HomeActivity;
import com.vallelia.cleaner.SplashActivity;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.mf.mainfunctions.modules.antivirus.AntiVirusActivity;
import com.mf.mainfunctions.modules.battery.BatterySaverActivity;
import com.mf.mainfunctions.modules.boost.PhoneBoostActivity;
import com.mf.mainfunctions.modules.cpucooler.CpuCoolerActivity;
import com.mf.mainfunctions.modules.junkclean.JunkCleanActivity;
import com.mf.mainfunctions.modules.notifyorg.NotifyOriActivity;
import com.mf.mainfunctions.modules.weather.WeatherActivity;

import java.io.File;
import java.util.HashMap;

import app.analytics.AppContext;
import app.analytics.Logger;
import app.cleaner.cache.AppSettings;
import app.cleaner.cache.AppState;
import zw.cache.CacheActions;
import app.navigation.FeatureLauncher;
import toggle.notification.ToggleNotificationManager;
import toggle.notification.ToggleNotificationManager;
import apk.reminder.ApkReminder;
import zw.report2.Reporter;
import app.stats.AnalyticsHolder;
import app.analytics.Logger;
import zw.analytics.ItemClickStats;

/**
 * Routes incoming actions to the matching screens and records the click.
 */
public class ActionRouter {

    /**
     * Read once in the static block; every action comparison in dispatch uses it as the prefix, so
     * only actions scoped to this package can match.
     */
    private static final String packageName;

    static {
        // Called before the package name is read, and its result is discarded.
        StringDecoder.decode("");
        /**
         * 当前APP的包名
         */
        packageName = AppContext.context.getPackageName();
    }

    /**
     * Precondition: intent must be non-null whenever action is non-empty, because extras are read
     * from it before any branch. An action matching no branch still reaches the click record and
     * notification refresh at the end, with a null event.
     */
    public static void dispatch(Context context, String action, Intent intent) {
        // Stays null in branches that never assign it, so the final record call receives null for
        // weather, home, notification organizer, apk reminder and stop.
        String event = null;

        // A null or empty action returns before any state change, logging or refresh.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        AppState.dispatched = true;
        Logger.logEvent(StringDecoder.decode(""));
        // Only the stop branch clears this, which is what skips the refresh at the end.
        boolean isNotificationAction = true;
        // Read once here and reused as the source entry in every feature branch's analytics map.
        String source = intent.getStringExtra(StringDecoder.decode(""));
        // -1 is the default when the extra is absent, so only a present id is stamped; for example
        // id 3 maps to the current time in milliseconds.
        int notifyId = intent.getIntExtra(StringDecoder.decode(""), -1);
        if (notifyId != -1) {
            ToggleNotificationManager.lastUsedTimes.put(notifyId, System.currentTimeMillis());
        }
        AppSettings.appKey = StringDecoder.decode("");
        boolean shouldDismiss = true;
        // Shared extras carrier, always carrying the dismiss flag; the junk-clean-with-options and
        // notification-organizer branches add more extras to it before use.
        Intent fromNotificationIntent = new Intent();
        fromNotificationIntent.putExtra(StringDecoder.decode(""), shouldDismiss);

        // While auto-agree is on, every action except this one opens the splash screen instead
        if (AutoAgreeHelper.isAutoAgree() && !TextUtils.equals(action, packageName + StringDecoder.decode("") + StringDecoder.decode(""))) {
            // NEW_TASK is required because context may not be an Activity; returning here skips
            // the click record and notification refresh.
            Intent intentHome = new Intent(context, SplashActivity.class);
            intentHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentHome);
            return;
        }
        //weather
        if (TextUtils.equals(action, packageName + StringDecoder.decode("") + StringDecoder.decode(""))) {
            // Home is brought forward first so the feature screen opens on top of it.
            openHome();
            String clickFrom = intent.getStringExtra(StringDecoder.decode(""));
            // Calling equals on the decoded constant tolerates a null clickFrom.
            if (StringDecoder.decode("").equals(clickFrom)) {
                ItemClickStats.record(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            }
            Intent inappIntent = new Intent(context, WeatherActivity.class);
            inappIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String url = intent.getStringExtra(StringDecoder.decode(""));
            // The url is forwarded only when non-empty; otherwise the weather screen receives no
            // url extra.
            if (!TextUtils.isEmpty(url)) {
                inappIntent.putExtra(StringDecoder.decode(""), url);
            }
            context.startActivity(inappIntent);

        } else if (TextUtils.equals(action, packageName + StringDecoder.decode("") + StringDecoder.decode(""))) {
            Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            // Starts HomeActivity directly rather than through openHome, so no REORDER_TO_FRONT
            // flag is set and the caller's context is used.
            Intent notifyIntent = new Intent(context, HomeActivity.class);
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(notifyIntent);
        }
        //battery
        else if (TextUtils.equals(action, packageName + StringDecoder.decode("") + StringDecoder.decode(""))) {

            // The same value fills the event entry of the map and is later passed to
            // ItemClickStats at the end of dispatch.
            event = StringDecoder.decode("");
            openHome();
            HashMap<String, String> transInfo = new HashMap<>();
            transInfo.put(StringDecoder.decode(""), source);
            transInfo.put(StringDecoder.decode(""), event);
            AnalyticsProvider.getAnalytics().recordEvent(StringDecoder.decode(""), transInfo);
            FeatureLauncher.startWithTracking(BatterySaverActivity.class, context, fromNotificationIntent);

        } //boost
        else if (TextUtils.equals(action, packageName + StringDecoder.decode("") + StringDecoder.decode(""))) {

            openHome();

            event = StringDecoder.decode("");
            HashMap<String, String> transInfo = new HashMap<>();
            transInfo.put(StringDecoder.decode(""), source);
            transInfo.put(StringDecoder.decode(""), event);
            AnalyticsProvider.getAnalytics().recordEvent(StringDecoder.decode(""), transInfo);

            FeatureLauncher.startWithTracking(PhoneBoostActivity.class, context, fromNotificationIntent);
        } //junk clean
        else if (TextUtils.equals(action, packageName + StringDecoder.decode("") + StringDecoder.decode(""))) {
            event = StringDecoder.decode("");

            openHome();
            // Of the branches, only junk clean also tracks through AnalyticsHolder.
            AnalyticsHolder.getInstance().track(StringDecoder.decode(""));
            HashMap<String, String> transInfo = new HashMap<>();
            transInfo.put(StringDecoder.decode(""), source);
            transInfo.put(StringDecoder.decode(""), event);
            AnalyticsProvider.getAnalytics().recordEvent(StringDecoder.decode(""), transInfo);

            FeatureLauncher.startWithTracking(JunkCleanActivity.class, context, fromNotificationIntent);

        } //cooler
        else if (TextUtils.equals(action, packageName + StringDecoder.decode("") + StringDecoder.decode(""))) {


            event = StringDecoder.decode("");

            openHome();
            HashMap<String, String> transInfo = new HashMap<>();
            transInfo.put(StringDecoder.decode(""), source);
            transInfo.put(StringDecoder.decode(""), event);
            AnalyticsProvider.getAnalytics().recordEvent(StringDecoder.decode(""), transInfo);

            FeatureLauncher.startWithTracking(CpuCoolerActivity.class, context, fromNotificationIntent);

        } //antivirus
        else if (TextUtils.equals(action, packageName + StringDecoder.decode("") + StringDecoder.decode(""))) {

            event = StringDecoder.decode("");

            openHome();
            HashMap<String, String> transInfo = new HashMap<>();
            transInfo.put(StringDecoder.decode(""), source);
            transInfo.put(StringDecoder.decode(""), event);
            AnalyticsProvider.getAnalytics().recordEvent(StringDecoder.decode(""), transInfo);

            FeatureLauncher.startWithTracking(AntiVirusActivity.class, context, fromNotificationIntent);
        } //junk clean with extra options
        else if (TextUtils.equals(action, packageName + StringDecoder.decode("") + StringDecoder.decode(""))) {

            event = StringDecoder.decode("");

            openHome();
            HashMap<String, String> transInfo = new HashMap<>();
            transInfo.put(StringDecoder.decode(""), source);
            transInfo.put(StringDecoder.decode(""), event);
            AnalyticsProvider.getAnalytics().recordEvent(StringDecoder.decode(""), transInfo);
            // These two extras on the shared Intent are what set this branch apart from the plain
            // junk clean branch, which launches the same activity.
            fromNotificationIntent.putExtra(StringDecoder.decode(""), 4);
            fromNotificationIntent.putExtra(StringDecoder.decode(""), true);
            FeatureLauncher.startWithTracking(JunkCleanActivity.class, context, fromNotificationIntent);

        } else if (TextUtils.equals(action, packageName + StringDecoder.decode("") + StringDecoder.decode(""))) {
            Reporter.logNotify();

            openHome();
            // Reuses the shared Intent by setting its class, so the dismiss flag travels with it;
            // it is started directly instead of through FeatureLauncher.
            fromNotificationIntent.setClass(context, NotifyOriActivity.class);
            fromNotificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fromNotificationIntent.putExtra(StringDecoder.decode(""), true);
            context.startActivity(fromNotificationIntent);
        } //apk reminder
        else if (TextUtils.equals(action, packageName + StringDecoder.decode("") + CacheActions.APK_REMINDER_ACTION)) {
            // A missing extra yields null, which skips all install work while the event below is
            // still logged.
            ApkCacheCleaner.CachedFileInfo cachedFileInfo = (ApkCacheCleaner.CachedFileInfo) intent.getSerializableExtra(StringDecoder.decode(""));
            if (cachedFileInfo != null) {
                // An installed package is launched only if it has a launch intent; otherwise the
                // cached file goes to the installer. Either way the entry is then removed from the
                // cache.
                if (PackageUtil.isInstalled(cachedFileInfo.getPackageName())) {
                    //If the APK is already installed, launch it
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(cachedFileInfo.getPackageName());
                    if (launchIntent != null) {
                        context.startActivity(launchIntent);
                    }
                } else {
                    //start install
                    StringUtils.installApk(context, new File(cachedFileInfo.getPath()));
                }
                //remove
                new ApkReminder(null).removeFromCache(cachedFileInfo);
            }

            Logger.logEvent(StringDecoder.decode(""));
        } else if (TextUtils.equals(action, packageName + StringDecoder.decode("") + StringDecoder.decode(""))) {
            // Stops the toggle notification; clearing the flag keeps the refresh below from
            // bringing it back.
            ToggleNotificationManager.getInstance().stop();
            isNotificationAction = false;
        }
        // Runs for every path that did not return early, including unmatched actions.
        ItemClickStats.record(event, null, StringDecoder.decode(""));

        if (isNotificationAction) {
            // Refreshed after every branch except stop, so an unrecognised action also refreshes
            // it.
            ToggleNotificationManager.getInstance().refresh(context);
        }
    }

    /**
     * Uses the AppProxy context instead of a caller's, so any code can call it; REORDER_TO_FRONT
     * brings an existing HomeActivity forward rather than stacking a new one.
     */
    public static void openHome() {
        AppSettings.gdprConsent = true;
        Intent i = new Intent(AppProxy.getContext(), HomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        AppProxy.getContext().startActivity(i);
    }
}
