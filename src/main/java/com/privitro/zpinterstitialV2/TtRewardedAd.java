/*
 * Adapts an SDK reward video to the base class: attachTo shows it on the given activity after the
 * enabled and prepared checks and ignores the container.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.privitro.common.bean.ItemBean;

class TtRewardedAd extends BaseInterstitialAd {
    private TTRewardVideoAd ad;

    protected TtRewardedAd(@NonNull String positionTag, @NonNull ItemBean item, TTRewardVideoAd ad) {
        super(positionTag, item);
        this.ad = ad;
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @Nullable ViewGroup container) {
        if (!checkAdEnabled()) return false;
        if (ad == null || !isPrepared()) return false;
        ad.showRewardVideoAd(activity);
        // shown is set without any result from the SDK, so isPrepared turns false even if the
        // video never appears.
        shown = true;
        return true;
    }


    @Override
    public void releaseAd() {
        super.releaseAd();


    }
}
