/*
 * Adapts a KsFeedAd to the common ad base. Attaching first checks that ads are enabled and runs
 * the base container setup. It then wires the feed ad's click, show and dislike callbacks to the
 * base notify methods and adds the feed view to the container.
 */
package com.privitro.new1;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.kwad.sdk.api.KsFeedAd;

class KsFeedAdAdapter extends BaseAd {

    private KsFeedAd feedAd;

    public KsFeedAdAdapter(@NonNull String adLocation, @NonNull ItemBean bean,
                           @NonNull KsFeedAd feedAd) {
        super(adLocation, bean);
        this.feedAd = feedAd;
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @NonNull ViewGroup container) {
        if (!checkEnabled()) return false;
        if (!super.attachTo(activity, container)) return false;
        if (feedAd == null) return false;
        // The listener is set again on each attach: a click is reported and notified, a show
        // counts as an impression, and a dislike closes and releases the ad.
        feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                notifyClicked();
            }

            @Override
            public void onAdShow() {
                notifyImpression();
            }

            @Override
            public void onDislikeClicked() {
                notifyClose();
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });
        //信息流广告使用如下代码

        final View adView = feedAd.getFeedView(activity);
        // A view that already has a parent is not added, since Android's addView throws for a
        // child that already has one.
        if (adView != null && adView.getParent() == null) {
            container.addView(adView);
        }
        // The ad is marked attached even when no view was added, so isPrepared is false after any
        // attach that gets this far.
        attached = true;
        return true;
    }

    @Override
    public void onDestroy() {
    }
}
