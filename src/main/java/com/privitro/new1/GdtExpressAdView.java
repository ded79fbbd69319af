/*
 * Wraps one loaded NativeExpressADView as a BaseAd that attachTo adds to a parent ViewGroup once
 * the enabled and base checks pass. onDestroy releases the view, after which attachTo returns
 * false.
 */
package com.privitro.new1;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.qq.e.ads.nativ.NativeExpressADView;

class GdtExpressAdView extends BaseAd {
    private NativeExpressADView gdtAdView;
    private NativeAdLoader2.GdtExpressListener displayer;

    public GdtExpressAdView(@NonNull String adId, @NonNull ItemBean itemBean, @NonNull NativeExpressADView ad) {
        super(adId, itemBean);
        this.gdtAdView = ad;
    }

    /**
     * Optional: when set, attachTo gives it the activity, which may be null.
     */
    public void setDisplayer(NativeAdLoader2.GdtExpressListener displayer) {
        this.displayer = displayer;
    }

    @Override
    public void onDestroy() {
        // Nulling the field after destroy makes a second onDestroy do nothing.
        if (this.gdtAdView != null) {
            this.gdtAdView.destroy();
            this.gdtAdView = null;
        }
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @NonNull ViewGroup parent) {
        if (!checkEnabled()) return false;
        if (!super.attachTo(activity, parent)) return false;
        // This runs before the view null check, so the displayer gets the activity even after
        // onDestroy.
        if (this.displayer != null) displayer.setActivity(activity);
        if (this.gdtAdView == null) return false;

        parent.addView(gdtAdView);
        attached = true;
        return true;
    }
}
