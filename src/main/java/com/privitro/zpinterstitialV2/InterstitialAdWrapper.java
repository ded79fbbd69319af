/*
 * Wraps a GroMore interstitial ad. attachTo returns false at the first failing gate (enable check,
 * base attach, null or not-ready ad); otherwise it installs the listener, shows the ad, stores the
 * converted pre-eCPM and sets shown. SDK callbacks feed impressions, clicks and closes back into
 * the base class, and releaseAd destroys the ad after base cleanup.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.privitro.common.bean.ItemBean;
import com.privitro.utils.AdUtils;

/** Wraps a GroMore interstitial ad. */
class InterstitialAdWrapper extends BaseInterstitialAd {

    private GMInterstitialAd ad;

    protected InterstitialAdWrapper(@NonNull String positionId, @NonNull ItemBean item, GMInterstitialAd ad) {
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

        if(ad == null || !isPrepared()) {
            return false;
        }

        // The listener is set before showAd, so this display's callbacks reach notifyImpressed,
        // onClick and onClosed.
        ad.setAdInterstitialListener(listener);
        ad.showAd(activity);

        // This runs after showAd, so the stored eCPM is whatever getPreEcpm returns once display
        // has been requested.
        setEcpm(AdUtils.toEcpm(ad.getPreEcpm()));

        shown = true;

        return true;
    }

    @Override
    public boolean isPrepared() {
        // Both must hold, and ad.isReady runs only if the base check passes.
        return super.isPrepared() && ad.isReady();
    }

    GMInterstitialAdListener listener = new GMInterstitialAdListener() {
        @Override
        public void onInterstitialShow() {
            // The impression is reported as soon as the ad is displayed, not when it closes.
            notifyImpressed();
        }

        @Override
        public void onInterstitialAdClick() {
            notifyClicked();
        }

        @Override
        public void onInterstitialClosed() {
            onClosed();
        }

        // Leaving the app and opening are ignored. Only show, click, close and show failure reach
        // the base class.
        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onInterstitialShowFail(AdError adError) {
            // A show failure goes through onClosed, the same path as a normal close, not through
            // finish.
            onClosed();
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
