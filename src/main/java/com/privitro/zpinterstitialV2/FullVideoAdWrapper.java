/*
 * Wraps a GroMore full-screen video ad as an interstitial. attachTo gates on the enable check, the
 * base attach and readiness, then installs the listener, shows the ad, records its pre-eCPM and
 * marks it shown. The listener maps SDK callbacks to base-class calls: show to an impression,
 * click to a click, close to onClosed, and a show or playback failure to finish. releaseAd runs
 * base cleanup and then destroys the ad.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.privitro.common.bean.ItemBean;
import com.privitro.utils.AdUtils;

class FullVideoAdWrapper extends BaseInterstitialAd{

    private GMFullVideoAd ad;

    protected FullVideoAdWrapper(@NonNull String positionId, @NonNull ItemBean item, GMFullVideoAd ad) {
        super(positionId, item);
        this.ad = ad;
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @Nullable ViewGroup rootView) {
        if(!checkAdEnabled()) {
            return false;
        }

        if(!super.attachTo(activity, rootView)) {
            return false;
        }

        // The null test comes first, so isPrepared, which calls ad.isReady, is never reached with
        // a null ad from here.
        if(ad == null || !isPrepared()) {
            return false;
        }

        ad.setFullVideoAdListener(listener);
        ad.showFullAd(activity);

        // The eCPM is read from the ad after showFullAd and passed through AdUtils.toEcpm before
        // it is stored.
        setEcpm(AdUtils.toEcpm((ad.getPreEcpm())));

        shown = true;

        return true;
    }

    @Override
    public boolean isPrepared() {
        // Short-circuits: the SDK readiness check runs only when the base class reports prepared.
        return super.isPrepared() && ad.isReady();
    }

    private GMFullVideoAdListener listener = new GMFullVideoAdListener() {
        @Override
        public void onFullVideoAdShow() {
            // The impression is reported as soon as the video is on screen, not when it closes.
            notifyImpressed();
        }

        @Override
        public void onFullVideoAdShowFail(AdError adError) {
            finish();
        }

        @Override
        public void onFullVideoAdClick() {
            notifyClicked();
        }

        @Override
        public void onFullVideoAdClosed() {
            onClosed();
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onVideoError() {
            // A playback error ends this ad through finish(), as does a show failure. Skips trigger
            // nothing.
            finish();
        }

        @Override
        public void onSkippedVideo() {

        }
    };

    @Override
    public void releaseAd() {
        super.releaseAd();
        if(ad != null) {
            ad.destroy();
        }
    }
}
