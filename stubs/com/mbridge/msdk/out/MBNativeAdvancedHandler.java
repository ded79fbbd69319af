// Stand-in for the Mintegral ad SDK's MBNativeAdvancedHandler (com.mbridge.msdk.out): loads answer "no ad".
package com.mbridge.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class MBNativeAdvancedHandler {
    private final MBridgeIds ids = new MBridgeIds();
    private NativeAdvancedAdListener listener;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
    }

    public void setNativeViewSize(int width, int height) {
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
    }

    public void setPlayMuteState(int state) {
    }

    public void autoLoopPlay(int mode) {
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onLoadFailed(ids, MBridgeIds.NO_AD_MSG);
        });
    }

    public ViewGroup getAdViewGroup() {
        return null;
    }

    public void release() {
    }
}
