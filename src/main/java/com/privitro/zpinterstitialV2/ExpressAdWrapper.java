/*
 * Wraps a TTNativeExpressAd as an interstitial. attachTo runs the enable check, the base attach
 * and a null or readiness check in that order, and returns false at the first one that fails;
 * otherwise it shows the ad over the activity and sets shown. releaseAd runs base cleanup before
 * destroying the ad.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.privitro.common.bean.ItemBean;

class ExpressAdWrapper extends BaseInterstitialAd{
    private TTNativeExpressAd ad;

    protected ExpressAdWrapper(@NonNull String positionId, @NonNull ItemBean item, TTNativeExpressAd ad) {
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

        // Unlike the GroMore wrappers, this class attaches no listener and records no eCPM before
        // showing.
        ad.showInteractionExpressAd(activity);

        shown = true;

        return true;
    }

    @Override
    public void releaseAd() {
        super.releaseAd();
        if(ad != null) {
            ad.destroy();
        }
    }
}
