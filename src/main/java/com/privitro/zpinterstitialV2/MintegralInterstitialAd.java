/*
 * Shows a Mintegral interstitial video through the shared base. attachTo checks that the ad is
 * enabled, the base attach succeeds and the ad is prepared before showing it; releaseAd also
 * detaches the handler's listener.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;

import java.lang.ref.WeakReference;

class MintegralInterstitialAd extends BaseInterstitialAd {

    private MBInterstitialVideoHandler mbHandler;

    protected MintegralInterstitialAd(@NonNull String adPositionTag, @NonNull ItemBean itemBean, MBInterstitialVideoHandler handler) {
        super(adPositionTag, itemBean);
        this.mbHandler = handler;
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @Nullable ViewGroup bannerContainer) {
        if (!checkAdEnabled()) return false;
        if (!super.attachTo(activity, bannerContainer))    return false;
        if (!isPrepared()) {
            return false;
        }
        // Gives the SDK the current activity for its dialogs, held only through a weak reference.
        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
        mbHandler.show();
        shown = true;
        return true;
    }

    @Override
    public void releaseAd() {
        super.releaseAd();
        if (mbHandler != null) {
            // Clearing the listener stops the handler from reporting further events to this
            // released ad.
            mbHandler.setInterstitialVideoListener(null);
        }
    }
}
