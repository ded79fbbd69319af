/*
 * Wraps a loaded GDT UnifiedInterstitialAD that is shown with showFullScreenAD, and tracks whether
 * its video played to the end. The constructor installs a media listener that records only
 * completion. attachTo checks the ad-enabled switch, then the base conditions, then readiness,
 * before it shows the ad and stores the host activity weakly for download-confirmation dialogs.
 * releaseAd destroys the SDK object and clears it.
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
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import zw.download.DownloadConfirmHelper;

import java.lang.ref.WeakReference;

class GdtVideoInterstitialAd extends BaseInterstitialAd {
    /**
     * Null after releaseAd. Both attachTo and setupDownloadConfirm check it before use.
     */
    private UnifiedInterstitialAD interstitialAd;
    /**
     * Set to true by the media listener when playback finishes and never reset, so once true it
     * stays true for this object.
     */
    private boolean videoCompleted;
    /**
     * Held weakly so the callback does not keep a closed activity alive. It stays null until
     * attachTo succeeds.
     */
    private WeakReference<Activity> activityRef;

    /**
     * interstitialAd must be non-null here, because setMediaListener is called on it straight
     * away.
     */
    protected GdtVideoInterstitialAd(@NonNull String tag, @NonNull ItemBean itemBean, UnifiedInterstitialAD interstitialAd) {
        super(tag, itemBean);
        this.interstitialAd = interstitialAd;
        // setup video listener
        interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {

            }

            @Override
            public void onVideoLoading() {

            }

            @Override
            public void onVideoReady(long l) {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoComplete() {
                // This is the only media event acted on, since every other callback is empty.
                videoCompleted = true;
            }

            @Override
            public void onVideoError(AdError adError) {

            }

            @Override
            public void onVideoPageOpen() {

            }

            @Override
            public void onVideoPageClose() {

            }
        });
    }

    @Override
    public boolean isPrepared() {
        // True only when the base state allows it and the SDK still reports the ad as valid.
        return super.isPrepared() && interstitialAd.isValid();
    }

    @Override
    public void releaseAd() {
        // Base cleanup runs first, then the ad is destroyed. Clearing the reference makes repeated
        // calls skip the destroy.
        super.releaseAd();
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * Lets callers tell a finished video from one closed early. It stays false until
     * onVideoComplete fires.
     */
    boolean isVideoComplete() {
        return videoCompleted;
    }

    public void setupDownloadConfirm() {
        // setup download confirmation
        if (interstitialAd != null && AdPolicyConfig.isDownloadConfirmEnabled()) {
            // Installed only when an ad exists and download confirmation is enabled by policy.
            interstitialAd.setDownloadConfirmListener(new DownloadConfirmListener() {
                @Override
                public void onDownloadConfirm(Activity currentActivity, int scenes, String confirmInfo,
                                              DownloadConfirmCallBack callBack) {
                    // fall back to the activity the ad was shown in
                    if (!ActivityUtils.isActivityAlive(currentActivity)) {
                        // Falls back to the activity saved by attachTo. Before any show, this
                        // gives null.
                        currentActivity = activityRef == null ? null : activityRef.get();
                    }
                    // If no live activity is found, no dialog is shown and callBack is not called
                    // here.
                    if (ActivityUtils.isActivityAlive(currentActivity)) {
                        DownloadConfirmHelper.show(currentActivity, scenes, confirmInfo, callBack, null);
                    }
                }
            });
        }
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @Nullable ViewGroup adContainer) {
        // Checked first, so a disabled ad returns false before the base and readiness checks run.
        if (!checkAdEnabled()) {
            return false;
        }
        if (!super.attachTo(activity, adContainer)) {
            return false;
        }
        if (interstitialAd == null || !isPrepared()) {
            return false;
        }
        // Stored before showing, so a confirmation raised during playback can reach it.
        activityRef = new WeakReference<>(activity);
        interstitialAd.showFullScreenAD(activity);
        // Set only once every check has passed and the full-screen show has been requested.
        shown = true;
        return true;
    }
}
