package com.privitro.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.privitro.new1.AdRegistry;
import com.privitro.utils.AdUtils;
import com.privitro.zpinterstitialV2.ImpressionDetailListener;
import com.privitro.zpinterstitialV2.InterstitialAdController;
import com.privitro.zpinterstitialV2.InterstitialListener2;
import com.vallelia.cleaner.StringDecoder;

import java.util.List;
import java.util.Map;

/**
 * Queues interstitial loads for PriviTroSdk.loadInterstitial, as RewardAdProvider does for rewards.
 */
class InterstitialAdHelper extends AdLoadQueue<InterstitialAdController, InterstitialAdController.AdSession, IDoInterstitialAd> {

    public InterstitialAdHelper() {
        super(3);
    }

    void load(@NonNull Activity activity, @NonNull String chanceKey, @NonNull String chanceValue, @Nullable DoAdCreateListenerAdapter<IDoInterstitialAd> loaderAdapter) {
        enqueue(chanceKey, chanceValue, loaderAdapter, new AdLoadProvider<InterstitialAdController, InterstitialAdController.AdSession, IDoInterstitialAd>() {
            @Override
            public int getStatusCode(InterstitialAdController adLoader, InterstitialAdController.AdSession session) {
                return adLoader.startShow(activity);
            }

            @Override
            public InterstitialAdController createLoader() {
                return AdRegistry.getInterstitial(chanceKey);
            }

            @Override
            public InterstitialAdController.AdSession createScene(InterstitialAdController adLoader, AdListenerWrapper<IDoInterstitialAd> listener) {
                ImpressionDetailListener impressionDetailListener = new ImpressionDetailListener() {
                    @Override
                    public void onAdImpressed() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdRewarded() {
                    }

                    @Override
                    public void onAdPreparedDetail(@NonNull Map<String, Object> transValue) {
                        listener.onAdClicked();
                    }

                    @Override
                    public void onAdShowDetail(@NonNull Map<String, Object> transValue) {
                        listener.onAdRewarded();
                    }

                    @Override
                    public void onAdImpressedDetail(@NonNull Map<String, Object> transValue) {
                        listener.onAdImpressedDetail(transValue);
                    }

                    @Override
                    public void onAdVideoSkipped() {
                        listener.onAdVideoSkipped();
                    }

                    @Override
                    public void onAdClosed() {
                        listener.onAdClosed();
                    }

                    @Override
                    public void onAdFailed() {
                        listener.onAdFailed(-1, null);
                    }

                    @Override
                    public void onAdPrepared() {
                        listener.onAdPrepared();
                    }
                };

                InterstitialListener2 interstitialContext = new InterstitialListener2() {
                    @Override
                    public @Nullable
                    String getChanceValue() {
                        return chanceValue;
                    }

                    @Override
                    public @NonNull
                    String getAdPositionTag() {
                        return chanceKey;
                    }

                    @Override
                    public @Nullable
                    List<ItemBean> getAdRequestStrategy() {
                        return AdUtils.getItemList(getAdPositionTag());
                    }

                    @Override
                    public @Nullable
                    String getChanceKey() {
                        return StringDecoder.decode("");
                    }
                };

                InterstitialAdController.AdSession ss = new InterstitialAdController.AdSession.AdSessionBuilder(impressionDetailListener, interstitialContext)
                        .getSession();
                adLoader.setSession(ss);
                return ss;
            }

            @Override
            public IDoInterstitialAd createAd(final InterstitialAdController adLoader, final InterstitialAdController.AdSession session) {
                return new IDoInterstitialAd() {

                    @Override
                    public boolean show(Activity activity, ViewGroup container) {
                        return adLoader.showAd(activity, container);
                    }

                    @Override
                    public Integer getPrice() {
                        return getIdFromAd(adLoader.getAvailableAd());
                    }

                    @Override
                    public void onDestroy() {
                        session.release();
                    }
                };
            }
        });
    }
}
