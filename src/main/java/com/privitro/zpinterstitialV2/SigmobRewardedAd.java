/*
 * Adapts an SDK reward video to the base class; unlike the other adapters, it uses the SDK's show
 * result and destroys the SDK object on release.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

class SigmobRewardedAd extends BaseInterstitialAd {
    private WindRewardedVideoAd ad;

    protected SigmobRewardedAd(@NonNull String positionTag, @NonNull ItemBean item, WindRewardedVideoAd ad) {
        super(positionTag, item);
        this.ad = ad;
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @Nullable ViewGroup container) {
        if (!checkAdEnabled()) return false;
        if (ad == null || !isPrepared()) return false;
        boolean ret = ad.show(activity, null);
        // shown is set only when the SDK accepts the show, so a refused show leaves the ad
        // prepared for another attempt.
        if(ret)shown = true;
        return  ret;

    }


    @Override
    public void releaseAd() {
        super.releaseAd();
        if (ad != null) {
            // destroy frees the SDK's resources, and nulling the field makes later attachTo calls
            // return false.
            ad.destroy();
            ad = null;
        }
    }
}
