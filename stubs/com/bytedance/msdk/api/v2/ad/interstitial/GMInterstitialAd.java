// Stand-in for the GroMore SDK class com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

public class GMInterstitialAd {
    public GMInterstitialAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotInterstitial adSlot, final GMInterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onInterstitialLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, AdError.ERROR_MSG_NO_AD));
            }
        });
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
    }

    public void showAd(Activity activity) {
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
