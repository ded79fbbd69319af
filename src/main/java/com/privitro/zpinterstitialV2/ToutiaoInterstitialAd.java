/*
 * Shows a Toutiao full-screen video through the shared base: attachTo passes the enabled, base and
 * prepared checks, then plays the ad in the given activity under the customized-scenes constant
 * and marks it shown. releaseAd adds nothing to the base.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.privitro.common.bean.ItemBean;

class ToutiaoInterstitialAd extends BaseInterstitialAd {

    private TTFullScreenVideoAd ttAd;

    /**
     * 全屏广告控件
     */
    protected ToutiaoInterstitialAd(@NonNull String adPositionTag, @NonNull ItemBean itemBean, TTFullScreenVideoAd ttFullScreenVideoAd) {
        super(adPositionTag, itemBean);
        this.ttAd = ttFullScreenVideoAd;
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @Nullable ViewGroup bannerContainer) {
        if (!checkAdEnabled())    return false;
        if (!super.attachTo(activity, bannerContainer))   return false;
        // A missing SDK ad, or one not yet prepared, returns false without touching shown.
        if (ttAd == null || !isPrepared()) return false;
        ttAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
        shown = true;
        return true;
    }

    @Override
    public void releaseAd() {
        super.releaseAd();
    }
}
