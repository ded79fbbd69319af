// Stand-in for the Sigmob ad SDK's WindRewardedVideoAd (com.sigmob.windad.rewardedVideo): loads answer "no ad".
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindRewardedVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardedVideoAdListener listener;

    public WindRewardedVideoAd(Activity activity, WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onVideoAdLoadError(WindAdError.ERROR_AD_NOT_FILL, request.getPlacementId());
        });
        return true;
    }

    public boolean show(Activity activity, HashMap<String, String> options) {
        return false;
    }

    public void destroy() {
    }
}
