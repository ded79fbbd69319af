// Stand-in for the Sigmob ad SDK's WindNativeUnifiedAd (com.sigmob.windad.natives): loads answer "no ad".
package com.sigmob.windad.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.ArrayList;
import java.util.List;

public class WindNativeUnifiedAd {
    private final WindNativeAdRequest request;

    public WindNativeUnifiedAd(Context context, WindNativeAdRequest request) {
        this.request = request;
    }

    public void loadAd(NativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(WindAdError.ERROR_AD_NOT_FILL, request.getPlacementId()));
    }

    public List<NativeADData> getNativeADDataList() {
        return new ArrayList<>();
    }

    public interface NativeAdLoadListener {
        void onError(WindAdError error, String placementId);

        void onFeedAdLoad(String placementId);
    }
}
