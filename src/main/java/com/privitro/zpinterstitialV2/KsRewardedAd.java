/*
 * Shows an SDK reward video after the enabled and prepared checks; the container argument is not
 * used.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.kwad.sdk.api.KsRewardVideoAd;

class KsRewardedAd extends BaseInterstitialAd {
    private KsRewardVideoAd ad;

    protected KsRewardedAd(@NonNull String positionTag, @NonNull ItemBean item, KsRewardVideoAd ad) {
        super(positionTag, item);
        this.ad = ad;
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @Nullable ViewGroup container) {
        if (!checkAdEnabled()) return false;
        if (ad == null || !isPrepared()) return false;
        ad.showRewardVideoAd(activity, null);
        // Marking shown makes isPrepared false, so this ad cannot be shown a second time.
        shown = true;

        return true;
    }

    @Override
    public void releaseAd() {
        super.releaseAd();

    }
}
