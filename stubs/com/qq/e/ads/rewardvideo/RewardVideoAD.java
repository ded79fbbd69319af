// Stand-in for the GDT ad SDK's RewardVideoAD (com.qq.e.ads.rewardvideo): loads answer "no ad".
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(AdError.NO_AD));
    }

    /** No ad was ever loaded, so there is no validity to report. */
    public VideoAdValidity checkValidity() {
        return null;
    }

    public void showAD(Activity activity) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }
}
