// Stand-in for the Mintegral ad SDK's MBInterstitialVideoHandler (com.mbridge.msdk.interstitialvideo.out): loads answer "no ad".
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.MBridgeIds;

public class MBInterstitialVideoHandler {
    private final MBridgeIds ids = new MBridgeIds();
    private InterstitialVideoListener listener;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
    }

    public void playVideoMute(int muteState) {
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onVideoLoadFail(ids, MBridgeIds.NO_AD_MSG);
        });
    }

    public void show() {
    }
}
