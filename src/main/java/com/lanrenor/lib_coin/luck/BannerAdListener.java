/*
 * Shows or hides the luck tab's banner container as native banner ad callbacks arrive. Each
 * callback looks the container up again from the fragment's current view, so nothing happens once
 * that view is gone. On creation the ad is asked to render into the container, impression makes
 * the container visible, and close hides it.
 */
package com.lanrenor.lib_coin.luck;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.privitro.sdk.DoAdCreateListenerAdapter;
import com.privitro.sdk.IDoNativeAd;
import com.lanrenor.lib_coin.R;

public final class BannerAdListener extends DoAdCreateListenerAdapter<IDoNativeAd> {
  /**
   * The activity is passed to the ad's show call, and the fragment supplies the view that holds
   * the container.
   */
  final FragmentActivity activity;
  final TabLuckFragment fragment;

  BannerAdListener(FragmentActivity f, TabLuckFragment
      fragment) {
    this.activity = f;
    this.fragment = fragment;
  }

  @Override
  public void onAdCreateSucc(IDoNativeAd t) {
    super.onAdCreateSucc(t);
    View view = fragment.getView();
    FrameLayout container = view == null ? null : view.findViewById(R.id.banner_container_luck);
    // show runs only when the container exists, and a false result collapses the container with
    // GONE so it takes no space.
    if (container != null && !t.show(activity, container)) {
      container.setVisibility(View.GONE);
    }
  }

  @Override
  public void onAdClosed() {
    super.onAdClosed();
    View view = fragment.getView();
    FrameLayout container = view == null ? null : view.findViewById(R.id.banner_container_luck);
    if (container != null) {
      container.setVisibility(View.GONE);
    }
  }

  @Override
  public void onAdImpressed() {
    super.onAdImpressed();
    View view = fragment.getView();
    FrameLayout container = view == null ? null : view.findViewById(R.id.banner_container_luck);
    if (container != null) {
      container.setVisibility(View.VISIBLE);
    }
  }
}
