// Stand-in for the GroMore SDK class com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

public class GMUnifiedNativeAd {
    public GMUnifiedNativeAd(Context context, String adUnitId) {
    }

    public void loadAd(GMAdSlotNative adSlot, final GMNativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoadedFail(new AdError(AdError.ERROR_CODE_NO_AD, AdError.ERROR_MSG_NO_AD));
            }
        });
    }
}
