// Stand-in for the Mintegral ad SDK's MBRewardVideoHandler (com.mbridge.msdk.out): loads answer "no ad".
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MBRewardVideoHandler {
    private final MBridgeIds ids = new MBridgeIds();
    private RewardVideoListener listener;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void setRewardPlus(boolean rewardPlus) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onVideoLoadFail(ids, MBridgeIds.NO_AD_MSG);
        });
    }

    public void show(String rewardId, String userId) {
    }
}
