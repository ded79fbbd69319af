/*
 * Wraps a loaded GDT UnifiedInterstitialAD in the BaseInterstitialAd contract, so callers can
 * check readiness, show it, read its eCPM level and release it. attachTo shows the ad only after
 * the base checks pass, and it keeps a weak reference to the host activity. setupDownloadConfirm
 * falls back to that activity, so the fallback has something to use only after attachTo has run.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.privitro.sdk.AdPolicyConfig;
import com.privitro.utils.ActivityUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

import zw.download.DownloadConfirmHelper;

import java.lang.ref.WeakReference;

class GdtInterstitialAd extends BaseInterstitialAd {
    /**
     * Null once releaseAd has run, and each method checks it before use.
     */
    private UnifiedInterstitialAD interstitialAd;
    /**
     * Held weakly so a pending download callback does not keep a finished activity alive. It stays
     * null until attachTo succeeds.
     */
    private WeakReference<Activity> activityRef;

    protected GdtInterstitialAd(@NonNull String tag, @NonNull ItemBean itemBean, UnifiedInterstitialAD interstitialAd, Activity activity) {
        super(tag, itemBean);
        this.interstitialAd = interstitialAd;
    }

    @Override
    public boolean isPrepared() {
        // True only when the base state allows it and the SDK still reports the loaded ad as
        // valid. It is false after release.
        return super.isPrepared() && interstitialAd != null && interstitialAd.isValid();
    }

    @Override
    public void releaseAd() {
        super.releaseAd();
        // Destroying the ad and clearing the reference makes a second release call do nothing
        // here.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * Returns null once the ad is released, so callers must handle a missing value.
     */
    String getEcpm() {
        return interstitialAd != null ? interstitialAd.getECPMLevel() : null;
    }

    public void setupDownloadConfirm() {
        // setup download confirmation
        if (interstitialAd != null && AdPolicyConfig.isDownloadConfirmEnabled()) {
            // Registered only when an ad exists and the policy flag is on. Otherwise no listener
            // is set here.
            interstitialAd.setDownloadConfirmListener(new DownloadConfirmListener() {
                @Override
                public void onDownloadConfirm(Activity currentActivity, int scenes, String confirmInfo,
                                              DownloadConfirmCallBack callBack) {
                    // fall back to the activity the ad was shown in
                    if (!ActivityUtils.isActivityAlive(currentActivity)) {
                        // If the activity from the SDK is gone, the one recorded by attachTo is
                        // used instead. Before attachTo, this gives null.
                        currentActivity = activityRef == null ? null : activityRef.get();
                    }
                    // When no live activity is found, no dialog is shown and callBack is not
                    // invoked here.
                    if (ActivityUtils.isActivityAlive(currentActivity)) {
                        DownloadConfirmHelper.show(currentActivity, scenes, confirmInfo, callBack, null);
                    }
                }
            });
        }
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @Nullable ViewGroup adContainer) {
        if (!super.attachTo(activity, adContainer)) {
            return false;
        }
        if (interstitialAd == null || !isPrepared()) {
            return false;
        }
        // Recorded before show, so a confirmation raised while the ad is displayed can find it.
        activityRef = new WeakReference<>(activity);
        interstitialAd.show(activity);
        // Set only after every check has passed and show has been called. A false return above
        // leaves it unchanged.
        shown = true;
        return true;
    }
}
