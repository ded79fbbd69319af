/*
 * Wraps an MBridge native advanced handler as a BaseAd. attachTo runs the enabled and base checks,
 * hands the activity to the SDK, then adds the handler's ready-made view into the given group and
 * marks the ad shown. onDestroy releases the handler, after which attachTo returns false.
 */
package com.privitro.new1;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;

import java.lang.ref.WeakReference;

class AdvancedNativeAd extends BaseAd {
    @Nullable
    private MBNativeAdvancedHandler advancedHandler;

    public AdvancedNativeAd(@NonNull String adUnit, @NonNull ItemBean bean,
                            @Nullable MBNativeAdvancedHandler handler) {
        super(adUnit, bean);
        this.advancedHandler = handler;
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @NonNull ViewGroup group) {
        if (!checkEnabled()) {
            return false;
        }
        if (!super.attachTo(activity, group)) {
            return false;
        }
        if (advancedHandler == null) {
            return false;
        }

        // The SDK gets only a weak reference, so it can show dialogs over this activity without
        // keeping it alive.
        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
        ViewGroup adView = advancedHandler.getAdViewGroup();
        // addView throws if the view already has a parent, so an ad view that is missing or
        // attached elsewhere makes attachTo return false without marking it shown.
        if (adView != null && adView.getParent() == null) {
            group.addView(adView);
            shown = true;
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Nulling the handler after release makes a repeated onDestroy a no-op.
        if (advancedHandler != null) {
            advancedHandler.release();
            advancedHandler = null;
        }
    }
}
