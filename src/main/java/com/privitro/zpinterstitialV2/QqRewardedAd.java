/*
 * Adapts an SDK reward video to the base class, adding the SDK's validity check to readiness and
 * an optional download confirmation dialog. attachTo saves a weak reference to the showing
 * activity before it shows the ad, and the confirmation listener falls back to that activity when
 * the SDK passes one that is not valid.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.privitro.utils.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.VideoAdValidity;

import java.lang.ref.WeakReference;

class QqRewardedAd extends BaseInterstitialAd {

    /**
     * Weak, so holding this ad does not keep a closed activity from being collected; get() may
     * return null.
     */
    private WeakReference<Activity> activityRef;
    private RewardVideoAD ad;

    protected QqRewardedAd(@NonNull String positionTag, @NonNull ItemBean item, RewardVideoAD ad) {
        super(positionTag, item);
        this.ad = ad;
    }

    @Override
    public boolean isPrepared() {
        // VALID and NONE_CACHE both count as ready; any other validity result makes the ad
        // unprepared even when the base checks pass.
        return super.isPrepared() && (ad.checkValidity() == VideoAdValidity.VALID
                || ad.checkValidity() == VideoAdValidity.NONE_CACHE);
    }

    @Override
    public void releaseAd() {
        super.releaseAd();
    }

    /**
     * 配置下载二次确认。
     */
    public void configureDownloadConfirm() {
        // Nothing is registered when ad is null or the policy flag is off.
        if (ad != null && com.privitro.sdk.AdPolicyConfig.isDownloadConfirmEnabled()) {
            ad.setDownloadConfirmListener(new DownloadConfirmListener() {
                @Override
                public void onDownloadConfirm(Activity activity, int i, String s, DownloadConfirmCallBack downloadConfirmCallBack) {
                    Activity targetActivity = activity;
                    // fall back to the activity the ad was shown from
                    if (!ActivityUtils.isValid(targetActivity)) {
                        targetActivity = activityRef == null ? null : activityRef.get();
                    }
                    // When neither activity is valid, no dialog is shown and the callback is not
                    // invoked from here.
                    if (ActivityUtils.isValid(targetActivity)) {
                        zw.download.DownloadConfirmHelper.show(targetActivity, i, s, downloadConfirmCallBack, null);
                    }
                }
            });
        }
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @Nullable ViewGroup container) {
        if (!checkAdEnabled()) return false;
        if (ad == null || !isPrepared()) return false;
        activityRef = new WeakReference<>(activity);
        ad.showAD(activity);
        shown = true;
        return true;

    }

}
