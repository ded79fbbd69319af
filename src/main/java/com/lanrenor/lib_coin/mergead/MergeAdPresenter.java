package com.lanrenor.lib_coin.mergead;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.lanrenor.lib_coin.config.AdSourceConfig;
import com.lanrenor.lib_coin.core.mvp.Presenter;
import com.lanrenor.lib_coin.sub_adhelper.AdReportResult;
import com.privitro.sdk.DoAdCreateListenerAdapter;
import com.privitro.sdk.IDoInterstitialAd;
import com.privitro.sdk.IDoNativeAd;
import com.privitro.sdk.PriviTroSdk;
import com.privitro.utils.DimenUtils;

import java.util.concurrent.Callable;

import dl.net.RequestClient;

/**
 * The merged ad screen of a category: a native ad in its container (hidden when none comes);
 * closing shows the close interstitial in its layout, then reports the close to the coin server.
 */
public final class MergeAdPresenter extends Presenter<MergeAdView> {
    private FrameLayout interstitialLayout;

    public void showAd(String category, FrameLayout interstitialLayout, final FrameLayout nativeFrame, final FrameLayout nativeContainer) {
        this.interstitialLayout = interstitialLayout;
        final Activity activity = (Activity) nativeContainer.getContext();
        PriviTroSdk.loadNative(activity, AdSourceConfig.getInstance().getNativeAd().getPlacementId(), category,
                DimenUtils.getAdWidthDp(0), 0, 0, 0, new DoAdCreateListenerAdapter<IDoNativeAd>() {
                    @Override
                    public void onAdCreateSucc(IDoNativeAd ad) {
                        if (!ad.show(activity, nativeContainer)) {
                            nativeFrame.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAdCreateFailed(int errorCode, Object extra) {
                        nativeFrame.setVisibility(View.GONE);
                    }
                });
    }

    public void close(final String category, String interstitialId) {
        final Activity activity = (Activity) interstitialLayout.getContext();
        PriviTroSdk.loadInterstitial(activity, interstitialId, category, new DoAdCreateListenerAdapter<IDoInterstitialAd>() {
            @Override
            public void onAdCreateSucc(IDoInterstitialAd ad) {
                if (!ad.show(activity, interstitialLayout)) {
                    report(category);
                }
            }

            @Override
            public void onAdCreateFailed(int errorCode, Object extra) {
                report(category);
            }

            @Override
            public void onAdClosed() {
                report(category);
            }
        });
    }

    private void report(final String category) {
        exec(1, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return RequestClient.newRequest().path("/mergead/close").param("category", category).send();
            }
        }, new Result<Object>() {
            @Override
            public void onSuccess(Object value) {
                getView().onReportSucc(new AdReportResult(category, 0));
            }

            @Override
            public void onFail(Throwable error) {
                getView().onReportFailed();
            }
        });
    }
}
