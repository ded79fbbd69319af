/*
 * Wraps one loaded TTNativeExpressAd as a BaseAd that puts its express view into a parent
 * ViewGroup and destroys it in onDestroy. attachTo runs the enabled check, then the base attach,
 * then needs the ad to be alive; only then does it add the view and set attached. After onDestroy
 * the ad field is null, so attachTo returns false.
 */
package com.privitro.new1;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.privitro.R;
import com.privitro.common.bean.ItemBean;
import com.vallelia.cleaner.StringDecoder;

class TtExpressAdView extends BaseAd {
    private TTNativeExpressAd ttAd;
    /**
     * A copy of the id given to the base class; attachTo compares it with a decoded constant to
     * choose the parent background.
     */
    String adId;

    public TtExpressAdView(@NonNull String adId, @NonNull ItemBean itemBean, @NonNull TTNativeExpressAd ad) {
        super(adId, itemBean);
        this.ttAd = ad;
        this.adId = adId;
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @NonNull ViewGroup parent) {
        if (!checkEnabled()) return false;
        if (!super.attachTo(activity, parent)) return false;
        if (this.ttAd == null) return false;

        if (activity != null) {
            // The dislike callback needs an Activity, so with a null activity none is registered.
            // Both choosing a reason and cancelling call notifyClose.
            this.ttAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    notifyClose();

                }

                @Override
                public void onCancel() {
                    notifyClose();

                }
            });
        }

        parent.addView(ttAd.getExpressAdView());
        // The parent gets the native_done_bg_csj background only when the id equals the decoded
        // constant; an empty id never gets it.
        if (!TextUtils.isEmpty(adId) && TextUtils.equals(adId, StringDecoder.decode("BQBXIQ=="))) {
            parent.setBackgroundResource(R.drawable.native_done_bg_csj);
        }
        attached = true;
        return true;
    }

    @Override
    public void onDestroy() {
        // Nulling after destroy keeps a second onDestroy from destroying the ad again.
        if (this.ttAd != null) {
            this.ttAd.destroy();
            this.ttAd = null;
        }
    }
}
