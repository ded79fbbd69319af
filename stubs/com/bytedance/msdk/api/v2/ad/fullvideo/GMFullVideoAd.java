// Stand-in for the GroMore SDK class com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

public class GMFullVideoAd {
    public GMFullVideoAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotFullVideo adSlot, final GMFullVideoAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFullVideoLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, AdError.ERROR_MSG_NO_AD));
            }
        });
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
    }

    public void showFullAd(Activity activity) {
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
