package zw.admanager;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Function guide: in an ad place, a card that leads to one of the app's own features
 * instead of an ad. No guide card is defined anywhere in this build, so no guide is
 * enabled, no slot has one, and the ad places show ads.
 */
public final class AdManager {
    private static final AdManager instance = new AdManager();

    private WeakReference<Activity> hostRef;

    /** Called at the app's start; with no guide card defined there is nothing to load. */
    public static void init(Context context) {
    }

    public static AdManager getInstance() {
        return instance;
    }

    public void attach(Activity activity) {
        hostRef = new WeakReference<>(activity);
    }

    public static boolean isEnabled() {
        return false;
    }

    public static boolean isRestricted() {
        return !isEnabled();
    }

    public static AdManagerCallback getConfig(int slot) {
        return null;
    }

    public static AdManagerCallback getAdConfig(AdManagerCallback callback) {
        return isEnabled() ? callback : null;
    }

    public static void markClicked() {
    }

    public static void reportPending() {
    }
}
