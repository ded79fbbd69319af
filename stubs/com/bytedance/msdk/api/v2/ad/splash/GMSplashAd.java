// Stand-in for the GroMore SDK class com.bytedance.msdk.api.v2.ad.splash.GMSplashAd.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    public GMSplashAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotSplash adSlot, final GMSplashAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSplashAdLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, AdError.ERROR_MSG_NO_AD));
            }
        });
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
    }

    public void showAd(ViewGroup container) {
    }

    public String getPreEcpm() {
        return "";
    }
}
