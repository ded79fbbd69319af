/*
 * Loads reward ads through the shared load queue. Each load call builds an AdLoadProvider whose
 * callbacks fetch the interstitial controller registered for the position key, attach a session
 * that carries an impression listener and a request context, start the show on the caller's
 * activity, and wrap the controller as an IDoRewardAd. That provider is handed to enqueue.
 * Impression details are forwarded to the listener wrapper and also feed per-event counters in the
 * process store, which decide which counts reach analytics.
 */
package com.privitro.sdk;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.privitro.new1.AdRegistry;
import com.privitro.utils.AdUtils;
import com.privitro.zpinterstitialV2.ImpressionDetailListener;
import com.privitro.zpinterstitialV2.InterstitialAdController;
import com.privitro.zpinterstitialV2.InterstitialListener2;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;

import app.storage2.StoreRegistry;

import java.util.List;
import java.util.Map;

/**
 * 激励广告加载器。
 */
class RewardAdProvider extends AdLoadQueue<InterstitialAdController, InterstitialAdController.AdSession, IDoRewardAd> {

    public RewardAdProvider() {
        super(1);
    }

    /**
     * 累加事件计数，前几次及之后每5次（至多20次）上报一次。
     */
    private void countAndRecord(String logEvent) {
        // The counter key is the event name with a fixed prefix, so these counters live apart from
        // other process-store keys.
        logEvent = StringDecoder.decode("") + logEvent;
        // The count is read before it is stored back incremented, so cn is the number of earlier
        // calls for this key.
        int cn = StoreRegistry.getProcessStore().getInt(logEvent, 0);
        StoreRegistry.getProcessStore().putInt(logEvent, cn + 1);
        // Reported counts are 0 to 5, then 10, 15 and 20. For example, cn 7 is stored as 8 and not
        // reported, cn 10 is reported, and nothing past 20 is sent, so there are at most nine
        // reports per key.
        if(cn <= 5) {
            AnalyticsProvider.getAnalytics().record(logEvent + StringDecoder.decode("") + cn);
        } else if(cn % 5 == 0 && cn <= 20) {
            AnalyticsProvider.getAnalytics().record(logEvent + StringDecoder.decode("") + cn);
        }
    }

    /**
     * 加载广告。
     *
     * @param activity      {@link Activity}
     * @param chanceKey     广告位标识
     * @param chanceValue   场景值
     * @param loaderAdapter 广告加载监听器
     */
    void load(@NonNull Activity activity, @NonNull String chanceKey, @NonNull String chanceValue, @Nullable DoAdCreateListenerAdapter<IDoRewardAd> loaderAdapter) {
        AdLoadProvider<InterstitialAdController, InterstitialAdController.AdSession, IDoRewardAd> adProvider = new AdLoadProvider<InterstitialAdController, InterstitialAdController.AdSession, IDoRewardAd>() {
            @Override
            public int getStatusCode(InterstitialAdController adLoader, InterstitialAdController.AdSession session) {
                // Uses the activity captured when load was called, not one supplied later.
                return adLoader.startShow(activity);
            }

            @Override
            public InterstitialAdController createLoader() {
                // The controller is looked up by the position key, so each key maps to whatever
                // controller AdRegistry holds for it.
                return AdRegistry.getInterstitial(chanceKey);
            }

            @Override
            public InterstitialAdController.AdSession createScene(InterstitialAdController adLoader, AdListenerWrapper<IDoRewardAd> listener) {
                // The plain impressed, clicked and rewarded callbacks are left empty. Events reach
                // the wrapper only through the detail and lifecycle callbacks below.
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
                        // Forwards to the wrapper before counting, so the listener sees the
                        // impression even if recording fails later.
                        listener.onAdImpressedDetail(transValue);
                        recordImpression(transValue);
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
                        // No error code or message is available here, so -1 and null are passed
                        // on.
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
                        // Request items are keyed by the same position key the provider was loaded
                        // with.
                        return AdUtils.getItemList(getAdPositionTag());
                    }

                    @Override
                    public @Nullable
                    String getChanceKey() {
                        return StringDecoder.decode("");
                    }
                };


                // The session is both set on the controller and returned, so the queue and the
                // controller refer to the same session object.
                InterstitialAdController.AdSession ss = new InterstitialAdController.AdSession.AdSessionBuilder(impressionDetailListener, interstitialContext)
                        .getSession();
                adLoader.setSession(ss);
                return ss;
            }

            @Override
            public IDoRewardAd createAd(final InterstitialAdController adLoader, final InterstitialAdController.AdSession session) {
                return new IDoRewardAd() {

                    @Override
                    public boolean show(Activity activity) {
                        // Shows on the activity passed to show, which may differ from the one
                        // given to load.
                        return adLoader.showAd(activity, null);
                    }

                    @Override
                    public Integer getPrice() {
                        return RewardAdProvider.this.getIdFromAd(adLoader.getAvailableAd());
                    }

                    @Override
                    public void onDestroy() {
                        // Destroying the ad releases the session created in createScene for this
                        // controller.
                        session.release();
                    }

                };
            }

        };

        // The chance key and chance value are passed along so that the queue can track this
        // request under them.
        enqueue(chanceKey, chanceValue, loaderAdapter, adProvider);
    }

    /**
     * 记录展示信息。
     */
    private void recordImpression(@NonNull Map<String, Object> detailInfo) {
        // A missing or non-Integer value skips the type-specific counter and counts only the
        // general event.
        Object outcomeType = detailInfo.get(StringDecoder.decode(""));
        if (outcomeType instanceof Integer) {
            Integer typeInt = (Integer) outcomeType;
            // For example, a type of 1 bumps both counters, while a type of 2 bumps only the
            // counter below.
            if (typeInt == 0 || typeInt == 1) {
                this.countAndRecord(StringDecoder.decode(""));
            }
        }
        this.countAndRecord(StringDecoder.decode(""));
    }

}
