/*
 * Starts the app's feature screens and its NativeDoneActivity result screen from any Context,
 * choosing the target activity and packing the extras it reads. launch dispatches on the name held
 * in a ValueHolder, either to a private starter or to a broadcast that carries a
 * NotificationUiInfo. Every startNativeDone overload targets NativeDoneActivity with an
 * action-name extra. The for-result methods all use request code 158. trackingCode maps a target
 * class to the code checked with ActionTracker before startForResult and startWithTracking launch.
 */
package app.navigation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.common.util.DeviceUtils;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.modules.ads.nativead.NativeDoneActivity;
import com.mf.mainfunctions.modules.battery.BatterySaverActivity;
import com.mf.mainfunctions.modules.boost.PhoneBoostActivity;
import com.mf.mainfunctions.modules.cpucooler.CpuCoolerActivity;
import com.mf.mainfunctions.modules.junkclean.JunkCleanActivity;
import com.mf.mainfunctions.modules.notifyorg.NotifyOriActivity;
import com.mf.mainfunctions.modules.wxjunkclean.WxJunkCleanActivity;
import com.zallaren.ui.componet.notification.NotificationUiInfo;

import app.analytics.ValueHolder;
import app.tracker.ActionTracker;

public class FeatureLauncher {
    static {
        // Decoded value is discarded.
        StringDecoder.decode("");
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only when the context is an Application; an Activity context
     * starts the screen in its own task.
     */
    private static void startPhoneBoost(final Context context) {
        Intent intent = new Intent();
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, PhoneBoostActivity.class);
        context.startActivity(intent);
    }

    /**
     * extraFlag travels under a decoded key; launch passes true for one name and false for
     * another, so the two paths differ only in that extra.
     */
    private static void startJunkClean(Context mContext, boolean extraFlag) {
        Intent intent = new Intent();
        if (mContext instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(mContext, JunkCleanActivity.class);
        intent.putExtra(StringDecoder.decode(""), extraFlag);
        mContext.startActivity(intent);
    }

    /**
     * The decoded string extra is always set, but the boolean extra is added only when
     * notification access is already enabled, so its absence means access was off at launch time.
     */
    private static void startNotifyOrganizer(final Context context) {
        Intent intent = new Intent();
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, NotifyOriActivity.class);
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        if (DeviceUtils.isNotificationAccessEnabled(context)) {
            intent.putExtra(StringDecoder.decode(""), true);
        }
        context.startActivity(intent);
    }

    /**
     * Defaults to false, so an intent built without this extra reads as false.
     */
    public static boolean isEnabledExtra(Intent intent) {
        return intent.getBooleanExtra(StringDecoder.decode(""), false);
    }

    private static void startBatterySaver(final Context context) {
        Intent intent = new Intent();
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, BatterySaverActivity.class);
        context.startActivity(intent);
    }

    /**
     * Compares the holder's name with decoded constants in order and acts only on the first match;
     * a name matching none does nothing. getName must not return null, since equals is called on
     * it. Example: a name equal to the fourth constant starts BatterySaverActivity and later
     * branches are never checked.
     */
    public static void launch(final Context context, final ValueHolder clickItemInfoHolder) {
        String name = clickItemInfoHolder.getName();
        if (name.equals(StringDecoder.decode(""))) {
            startJunkClean(context, true);
        } else if (name.equals(StringDecoder.decode(""))) {
            startJunkClean(context, false);
        } else if (name.equals(StringDecoder.decode(""))) {
            startPhoneBoost(context);
        } else if (name.equals(StringDecoder.decode(""))) {
            startBatterySaver(context);
        } else if (name.equals(StringDecoder.decode(""))) {
            startNotifyOrganizer(context);
        } else if (name.equals(StringDecoder.decode(""))
                || name.equals(StringDecoder.decode(""))
                || name.equals(StringDecoder.decode(""))
                || name.equals(StringDecoder.decode(""))) {
            // For these four names the name itself becomes the broadcast action. The holder's
            // value must be a NotificationUiInfo or the cast throws ClassCastException, and the
            // intent is broadcast instead of starting an activity.
            Intent clickIntent = new Intent(clickItemInfoHolder.getName());
            NotificationUiInfo clickItemInfo = (NotificationUiInfo) clickItemInfoHolder.getValue();
            clickIntent.putExtra(StringDecoder.decode(""), clickItemInfo);
            context.sendBroadcast(clickIntent);
        } else if (name.equals(StringDecoder.decode(""))) {
            // Same new-task rule as the private starters, written inline for WxJunkCleanActivity.
            Intent intent = new Intent();
            if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setClass(context, WxJunkCleanActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Fills a caller-supplied intent, which must already name its target. data must be a Long for
     * one decoded action name and an Integer for every other name, or the cast throws
     * ClassCastException. Example: null data adds no number extra and sets the trailing boolean to
     * true.
     */
    public static void startWithExtra(Context context, String actionName, Object data, Intent intent) {
        intent.putExtra(StringDecoder.decode(""), actionName);
        if (data != null) {
            if (StringDecoder.decode("").equals(actionName)) {
                intent.putExtra(StringDecoder.decode(""), (Long) data);
            } else {
                intent.putExtra(StringDecoder.decode(""), (Integer) data);
            }
        }
        // Unlike the private starters, any non-Activity context here, a Service included, gets
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(StringDecoder.decode(""), data == null);
        context.startActivity(intent);
    }

    /**
     * Packs extras the same way as startWithExtra, but builds its own intent to
     * NativeDoneActivity, and two action names take a Long instead of one.
     */
    public static void startNativeDone(Context mContext, String actionName, Object data) {
        Intent intent = new Intent(mContext, NativeDoneActivity.class);
        intent.putExtra(StringDecoder.decode(""), actionName);
        if (data != null) {
            if (StringDecoder.decode("").equals(actionName)
                    || StringDecoder.decode("").equals(actionName)) {
                intent.putExtra(StringDecoder.decode(""), (Long) data);
            } else {
                intent.putExtra(StringDecoder.decode(""), (Integer) data);
            }
        }
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(StringDecoder.decode(""), data == null);
        mContext.startActivity(intent);
    }

    /**
     * Keeps whatever extras the caller already put on intent and overwrites only its target class
     * and the action-name extra. No null-data boolean is added.
     */
    public static void startNativeDone(final Context context, final String actionName, Intent intent) {
        intent.setClass(context, NativeDoneActivity.class);
        intent.putExtra(StringDecoder.decode(""), actionName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startNativeDone(final Context context, Bundle bundle, String actionName) {
        Intent intent = new Intent(context, NativeDoneActivity.class);
        intent.putExtra(StringDecoder.decode(""), actionName);
        // putExtras runs after the action name is set, so a bundle entry under the same key
        // replaces it.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startNativeDone(final Context context, final String actionName) {
        // The cast to Object selects the Object overload. A bare null would bind to the more
        // specific Intent overload and call setClass on null. Here the result carries the true
        // null-data boolean and no number extra.
        startNativeDone(context, actionName, (Object) null);
    }

    public static void startNativeDoneForResult(final Activity baseActivity, String actionName) {
        Intent intent = new Intent(baseActivity, NativeDoneActivity.class);
        // The decoded boolean is always true here, and the caller's onActivityResult sees request
        // code 158.
        intent.putExtra(StringDecoder.decode(""), actionName);
        intent.putExtra(StringDecoder.decode(""), true);
        baseActivity.startActivityForResult(intent, 158);
    }

    public static void startNativeDoneForResult(final Activity baseActivity, String actionName, boolean needBack) {
        Intent intent = new Intent(baseActivity, NativeDoneActivity.class);
        intent.putExtra(StringDecoder.decode(""), actionName);
        intent.putExtra(StringDecoder.decode(""), true);
        // Same as the two-argument form plus needBack under another decoded key.
        intent.putExtra(StringDecoder.decode(""), needBack);
        baseActivity.startActivityForResult(intent, 158);
    }

    public static void startForResult(Class<?> target, Activity baseActivity) {
        // A null activity returns without launching anything.
        if (baseActivity == null) {
            return;
        }
        Intent intent = new Intent(baseActivity, target);
        // The boolean extra is added only when ActionTracker has recorded the target's code; for
        // example, CpuCoolerActivity checks code 4.
        if (ActionTracker.isRecorded(trackingCode(target))) {
            intent.putExtra(StringDecoder.decode(""), true);
        }
        baseActivity.startActivityForResult(intent, 158);
    }

    public static void startWithTracking(Class<?> target, Context mContext, Intent intent) {
        // A null context does nothing. Otherwise the caller's intent is retargeted and always gets
        // FLAG_ACTIVITY_NEW_TASK, whatever the context type.
        if (mContext != null) {
            intent.setClass(mContext, target);
            if (ActionTracker.isRecorded(trackingCode(target))) {
                intent.putExtra(StringDecoder.decode(""), true);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    // Maps a target activity to its tracking code.
    private static int trackingCode(Class<?> target) {
        // Every class other than these three, JunkCleanActivity for example, falls through to 1,
        // so all of them share one tracking code.
        if (target == PhoneBoostActivity.class) {
            return 2;
        } else if (target == CpuCoolerActivity.class) {
            return 4;
        } else if (target == BatterySaverActivity.class) {
            return 3;
        }
        return 1;
    }

    public static boolean hasExtraFlag(final Intent intent) {
        // A missing extra reads as false.
        return intent.getBooleanExtra(StringDecoder.decode(""), false);
    }

}
