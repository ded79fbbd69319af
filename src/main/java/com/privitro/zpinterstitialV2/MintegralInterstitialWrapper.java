/*
 * Wraps a Mintegral interstitial handler. attachTo applies the enable, base attach and readiness
 * checks, then points the SDK's dialog at the given activity through a weak reference, shows the
 * handler and sets shown. releaseAd clears the handler's listener after base cleanup.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;

import java.lang.ref.WeakReference;

class MintegralInterstitialWrapper extends BaseInterstitialAd {

    private MBInterstitialHandler handler;

    protected MintegralInterstitialWrapper(@NonNull String positionId, @NonNull ItemBean item, MBInterstitialHandler handler) {
        super(positionId, item);

        this.handler = handler;
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @Nullable ViewGroup rootView) {

        if(!checkAdEnabled()) {
            return false;
        }

        if(!super.attachTo(activity, rootView)) {
            return false;
        }

        // This class does not override isPrepared, so readiness comes only from the base class's
        // check and the handler itself is not queried.
        if(!isPrepared()) {
            return false;
        }

        // The SDK needs the current activity to show its dialog
        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<Activity>(activity));

        handler.show();

        shown = true;

        return true;
    }

    @Override
    public void releaseAd() {
        super.releaseAd();
        if(handler != null) {
            // Only the listener is cleared, so later SDK callbacks no longer reach it. The handler
            // is not destroyed.
            handler.setInterstitialListener(null);
        }
    }
}
