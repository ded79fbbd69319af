// Stand-in for the Sigmob ad SDK's WindSplashAD (com.sigmob.windad.Splash): loads answer "no ad".
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;

    public WindSplashAD(Activity activity, WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSplashAdFailToLoad(WindAdError.ERROR_AD_NOT_FILL, request.getPlacementId()));
    }

    public void showAd(ViewGroup container) {
    }
}
