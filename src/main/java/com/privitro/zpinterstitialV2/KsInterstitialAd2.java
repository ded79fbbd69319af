/*
 * Wraps an SDK interstitial for the shared base class: attachTo runs the enabled check, then the
 * base attach, which clears the container, then the prepared check, and only then hands the
 * activity to the SDK.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

class KsInterstitialAd2 extends BaseInterstitialAd {

    private KsInterstitialAd ad;

    protected KsInterstitialAd2(@NonNull String positionTag, @NonNull ItemBean item, KsInterstitialAd ad) {
        super(positionTag, item);
        this.ad = ad;
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @Nullable ViewGroup container) {
        if (!checkAdEnabled()) return false;
        if (!super.attachTo(activity, container)) return false;
        // A missing SDK object, or an ad already shown, expired, finished or not loaded, stops
        // here, so a second call returns false.
        if (ad == null || !isPrepared()) return false;
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
        ad.showInterstitialAd(activity, config);
        shown = true;

        return true;
    }

    @Override
    public void releaseAd() {
        super.releaseAd();

    }
}
