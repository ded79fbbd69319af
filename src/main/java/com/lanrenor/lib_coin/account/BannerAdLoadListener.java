/*
 * Reacts to native ad SDK events for the account tab by showing or hiding the fragment's banner
 * container. Each callback looks the container up again through the fragment's current view. If
 * the view is gone or not yet created, the event only logs. Creation hands the ad to the container
 * and collapses the container if showing fails; an impression makes it visible; closing collapses
 * it.
 */
package com.lanrenor.lib_coin.account;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.privitro.sdk.DoAdCreateListenerAdapter;
import com.privitro.sdk.IDoNativeAd;
import com.lanrenor.lib_coin.R;

import app.device.AppLogger;

public final class BannerAdLoadListener extends DoAdCreateListenerAdapter<IDoNativeAd> {
    final FragmentActivity activity;
    final TabAccountFragment fragment;

    BannerAdLoadListener(FragmentActivity activity, TabAccountFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onAdCreateSucc(IDoNativeAd t) {
        super.onAdCreateSucc(t);
        View view = fragment.getView();
        FrameLayout container = null == view ? null : (FrameLayout) view.findViewById(R.id.banner_container_account);
        if (null != container) {
            // show returning false means the ad could not be placed, so GONE removes the empty
            // slot from the layout instead of leaving a blank gap.
            if (!t.show(activity, container)) {
                container.setVisibility(View.GONE);
            }
        }
        AppLogger.debug("alex", "");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        View view = fragment.getView();
        FrameLayout container = null == view ? null : (FrameLayout) view.findViewById(R.id.banner_container_account);
        if (null != container) {
            container.setVisibility(View.GONE);
        }
        AppLogger.debug("alex", "");
    }

    @Override
    public void onAdImpressed() {
        super.onAdImpressed();
        View view = fragment.getView();
        FrameLayout container = null == view ? null : (FrameLayout) view.findViewById(R.id.banner_container_account);
        if (null != container) {
            container.setVisibility(View.VISIBLE);
        }
        AppLogger.debug("alex", "");
    }
}
