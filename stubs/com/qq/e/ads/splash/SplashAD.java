// Stand-in for the GDT ad SDK's SplashAD (com.qq.e.ads.splash): fetches answer "no ad".
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(AdError.NO_AD));
    }

    public void showAd(ViewGroup container) {
    }

    public String getECPMLevel() {
        return null;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }
}
