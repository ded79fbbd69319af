/*
 * Chooses how a module screen shows an ad and passes the chosen position and size to AdDisplayer.
 * isAdAvailable combines network, ad-switch, stored-preference and AdManager checks. showModuleAd
 * uses that result only as its last fallback.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;

import app.junk.util.NetworkUtils;
import com.privitro.utils.AdPlanHelper;
import com.privitro.utils.AdUtils;
import com.privitro.utils.DimenUtils;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;

import zw.admanager.AdManager;
import zw.admanager.AdManagerCallback;
import app.storage3.PrefsStore;
import kotlin.jvm.internal.Intrinsics;

public final class AdDisplayHelper {
    public static final boolean isAdAvailable(AdManagerCallback adManagerCallback) {
        Intrinsics.checkNotNullParameter(adManagerCallback, StringDecoder.decode(""));
        // True only when the network is connected and ads are enabled, and also at least one of
        // these holds: the stored preference equals the fixed string, AdManager is restricted, or
        // there is no config for the callback.
        return NetworkUtils.isNetworkConnected(AppProxy.getContext()) && AdUtils.isAdEnabled() && (TextUtils.equals(PrefsStore.getString(StringDecoder.decode("")), StringDecoder.decode("")) || AdManager.isRestricted() || AdManager.getAdConfig(adManagerCallback) == null);
    }

    public static final void showModuleAd(Activity activity, String chanceValue, AdManagerCallback activationCallback) {
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(chanceValue, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(activationCallback, StringDecoder.decode(""));
        // The branches are checked in order and at most one runs. If the plan flag is on, the ad
        // is 68 dp tall. If it is off, the manager is enabled and a config exists, and
        // isAdAvailable is true, no ad is shown.
        if (AdPlanHelper.isEnabled(220032)) {
            AdDisplayer.showAdWithSize(activity, StringDecoder.decode(""), chanceValue, DimenUtils.getAdWidthDp(24), 68);
        } else if (!AdManager.isEnabled() || AdManager.getAdConfig(activationCallback) == null) {
            // Takes the default size from AdDisplayer.showAd.
            AdDisplayer.showAd(activity, StringDecoder.decode(""), chanceValue);
        } else if (!isAdAvailable(activationCallback)) {
            // This branch runs only when a config exists, so the missing-config check inside
            // isAdAvailable is false here.
            AdDisplayer.showAdWithSize(activity, StringDecoder.decode(""), chanceValue, DimenUtils.getAdWidthDp(20), 180);
        }
    }
}
