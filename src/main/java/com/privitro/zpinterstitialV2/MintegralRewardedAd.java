/*
 * Adapts an SDK reward video handler to the base class; attachTo shows it after the enabled and
 * prepared checks, and releaseAd drops the handler reference.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.vallelia.cleaner.StringDecoder;
import com.mbridge.msdk.out.MBRewardVideoHandler;

class MintegralRewardedAd extends BaseInterstitialAd {
    private MBRewardVideoHandler ad;

    protected MintegralRewardedAd(@NonNull String positionTag, @NonNull ItemBean item, MBRewardVideoHandler ad) {
        super(positionTag, item);
        this.ad = ad;
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @Nullable ViewGroup container) {
        if (!checkAdEnabled()) return false;
        if (ad == null || !isPrepared()) return false;
        ad.show(StringDecoder.decode("cA=="), StringDecoder.decode("cF0K"));
        // Marking shown turns isPrepared false, so a repeated attachTo returns false.
        shown = true;
        return true;
    }


    @Override
    public void releaseAd() {
        super.releaseAd();
        if (ad != null) {
            // With the field null, any later attachTo returns false at the null check.
            ad = null;
        }
    }
}
