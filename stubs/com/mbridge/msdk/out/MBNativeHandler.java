// Stand-in for the Mintegral ad SDK's MBNativeHandler (com.mbridge.msdk.out): loads answer "no ad".
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;

public class MBNativeHandler {
    private NativeListener.NativeAdListener listener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoadError(MBridgeIds.NO_AD_MSG);
        });
    }

    public void registerView(View view, Campaign campaign) {
    }

    public void release() {
    }
}
