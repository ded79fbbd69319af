// Stand-in for the Mintegral ad SDK's MBSplashHandler (com.mbridge.msdk.out): loads answer "no ad".
package com.mbridge.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class MBSplashHandler {
    private final MBridgeIds ids = new MBridgeIds();
    private MBSplashLoadListener loadListener;

    public MBSplashHandler(Activity activity, String placementId, String unitId) {
    }

    public void setLoadTimeOut(long millis) {
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        this.loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
    }

    public void preLoad() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadListener != null) loadListener.onLoadFailed(ids, MBridgeIds.NO_AD_MSG, 1);
        });
    }

    public void show(ViewGroup container) {
    }
}
