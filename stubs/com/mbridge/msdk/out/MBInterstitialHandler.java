// Stand-in for the Mintegral ad SDK's MBInterstitialHandler (com.mbridge.msdk.out): loads answer "no ad".
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class MBInterstitialHandler {
    private final MBridgeIds ids = new MBridgeIds();
    private InterstitialListener listener;

    public MBInterstitialHandler(Context context, Map<String, Object> properties) {
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onInterstitialLoadFail(ids, MBridgeIds.NO_AD_MSG);
        });
    }

    public void show() {
    }
}
