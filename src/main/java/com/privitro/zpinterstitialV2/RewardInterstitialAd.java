/*
 * Wraps a loaded reward-video ad so it can be shown through the interstitial base class. attachTo
 * runs the enable check, the base attach and the readiness check, then registers the listener,
 * shows the ad, records its estimated eCPM and marks it shown. The listener turns SDK callbacks
 * into base-class events: clicks, impressions and verified rewards are reported, display or video
 * failures call finish, and closing calls onClosed. releaseAd runs the base cleanup, then destroys
 * the SDK ad.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.privitro.common.bean.ItemBean;
import com.privitro.utils.AdUtils;

class RewardInterstitialAd extends BaseInterstitialAd {//激励视频封装类
    private GMRewardAd rewardAd;
    private Activity activity3; //记录展示激励视频广告的Activity
    protected RewardInterstitialAd(@NonNull String loacalTag, @NonNull ItemBean itemBean, GMRewardAd rewardAd2) {
        super(loacalTag,itemBean);
        rewardAd=rewardAd2;
    }

    @Override
    public boolean isPrepared() {
        // Ready only when the base state allows it and the SDK reports the video loaded.
        return super.isPrepared()&&rewardAd.isReady();
    }
    private GMRewardedAdListener rewardAdListener = new GMRewardedAdListener() {

        @Override
        public void onRewardClick() {
            RewardInterstitialAd.this.notifyClicked();
        }

        // The impression is reported as soon as the ad appears.
        @Override
        public void onRewardedAdShow() {
            /**
             * 展示了广告，并不代表广告被用户点击了
             */
            RewardInterstitialAd.this.notifyImpressed();
        }

        @Override
        public void onRewardedAdShowFail(AdError error) {
            // A failed display ends the ad through finish, not through onClosed.
            RewardInterstitialAd.this.finish();
        }

        @Override
        public void onRewardedAdClosed() {
            /*
              广告关闭
             */
            RewardInterstitialAd.this.onClosed();
        }

        // Completion alone sends nothing; the reward is only reported from onRewardVerify.
        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onVideoError() {
            RewardInterstitialAd.this.finish();
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            RewardInterstitialAd.this.notifyReward();
        }

        @Override
        public void onSkippedVideo() {
        }
    };
    @Override
    public boolean attachTo(@Nullable Activity activity, @Nullable ViewGroup adWrap2) {
        // 激励视频版本的展示方法覆盖实现
        if(!checkAdEnabled()) {return false;}
        if(!super.attachTo(activity,adWrap2)) {return false;}
        // The null test comes first, so isPrepared never calls isReady on a null ad.
        if(rewardAd==null||!isPrepared()) {return false;}
        activity3=activity;
        // The listener is set before showRewardAd so that callbacks raised during display are
        // caught.
        rewardAd.setRewardAdListener(rewardAdListener);
        rewardAd.showRewardAd(activity3);
        // 记录广告的预估ECPM
        this.setEcpm(AdUtils.parseEcpm(rewardAd.getPreEcpm()));
        shown=true;
        return true;
    }
    @Override
    public void releaseAd() {
        super.releaseAd();
        if(rewardAd!=null) {
            rewardAd.destroy();
        }
    }
}
