// Stand-in for the GroMore SDK class com.bytedance.msdk.api.v2.ad.reward.GMRewardAd.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, final GMRewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardVideoLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, AdError.ERROR_MSG_NO_AD));
            }
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
    }

    public void showRewardAd(Activity activity) {
    }

    public boolean isReady() {
        return false;
    }

    public String getPreEcpm() {
        return "";
    }

    public void destroy() {
    }
}
