/*
 * Wraps a Kuaishou full-screen video ad in the shared interstitial base. The constructor wires the
 * SDK's interaction callbacks to the base notifications, so clicks, skips and video start reach
 * listeners, while page dismissal and a play error both end the ad. attachTo shows the video only
 * after the enabled, base and prepared checks pass.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.kwad.sdk.api.KsFullScreenVideoAd;

class KuaishouInterstitialAd extends BaseInterstitialAd {

    private KsFullScreenVideoAd ksAd;

    protected KuaishouInterstitialAd(@NonNull String adPositionTag, @NonNull ItemBean itemBean, KsFullScreenVideoAd ksFullScreenVideoAd) {
        super(adPositionTag, itemBean);
        this.ksAd = ksFullScreenVideoAd;

        ksAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                notifyClicked();
            }

            @Override
            public void onPageDismiss() {
                onClosed();
            }

            @Override
            public void onSkippedVideo() {
                notifySkipped();
            }

            // A play error ends the ad through finish, not through onClosed as a page dismissal
            // does.
            @Override
            public void onVideoPlayError(int code, int extra) {
                finish();
            }

            @Override
            public void onVideoPlayEnd() {
            }

            // Video start, not loading, is what counts as the impression; play end reports
            // nothing.
            @Override
            public void onVideoPlayStart() {
                notifyImpressed();
            }
        });
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @Nullable ViewGroup bannerContainer) {
        if (!checkAdEnabled())    return false;
        if (!super.attachTo(activity, bannerContainer))   return false;
        if (ksAd == null || !isPrepared()) {
            return false;
        }
        // shown is set only on this path; any failed check above returns false and leaves it
        // untouched.
        ksAd.showFullScreenVideoAd(activity, null);
        shown = true;
        return true;
    }

    @Override
    public void releaseAd() {
        super.releaseAd();
    }
}
