/*
 * Loads splash ads through the load queue using one lazily created SplashAdManager. doLoad notes
 * whether this is the process's first splash load, then builds an AdLoadProvider. Its scene
 * attaches an AdRecord, made of an ad listener and a slot context, to the manager. Its status call
 * shows into the given container, and its ad wrapper shows the first ready ad. On the first close
 * seen by the provider, if nothing was clicked and a percentage roll from the splash config hits,
 * the provider tries showFirstReady. When that succeeds, the close callback is not forwarded.
 */
package com.privitro.sdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.new1.AdRegistry;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;

import java.util.List;
import java.util.Random;

import zw.splash.AdSlotListener;
import zw.splash.SplashAdListener;
import zw.splash.SplashAdManager;

/**
 * 开屏广告加载器。
 * <p>
 * 开屏广告第一次关闭时，如果用户未点击广告且命中配置的概率，
 * 则尝试展示已就绪的广告；展示成功时不再回调关闭。
 */
class SplashAdProvider extends AdLoadQueue<SplashAdManager, SplashAdManager.AdRecord, IDoSplashAd> {

    /**
     * 是否第一次加载。
     */
    private static boolean firstLoad = true;
    /**
     * Shared by every caller of getManager once created.
     */
    private static SplashAdManager manager;

    public SplashAdProvider() {
        // The value passed here is what the base queue receives for this loader type.
        super(2);
    }

    /**
     * 加载广告。
     *
     * @param activity      {@link Activity}
     * @param rootLayout    广告容器
     * @param clickView     广告点击区域
     * @param loaderAdapter 广告加载监听器
     */
    private void doLoad(Activity activity, ViewGroup rootLayout, TextView clickView, @NonNull DoAdCreateListenerAdapter<IDoSplashAd> loaderAdapter) {

        String adSlotId = StringDecoder.decode("");

        // Read and cleared together, so only the first doLoad in the process sees true. The
        // captured copy keeps that answer for the slot context and the enqueue call made later.
        boolean first = firstLoad;
        firstLoad = false;
        AdLoadProvider<SplashAdManager, SplashAdManager.AdRecord, IDoSplashAd> loadProvider = new AdLoadProvider<SplashAdManager, SplashAdManager.AdRecord, IDoSplashAd>() {
            // These counters live on the provider object, so they are shared by every scene this
            // provider creates.
            int i = 0;
            boolean click;

            @Override
            public int getStatusCode(SplashAdManager sdkManager, SplashAdManager.AdRecord record) {
                return sdkManager.show(activity, clickView, rootLayout);
            }

            @Override
            public SplashAdManager createLoader() {
                return getManager();
            }

            @Override
            public SplashAdManager.AdRecord createScene(SplashAdManager sdkManager, AdListenerWrapper<IDoSplashAd> listener) {
                SplashAdListener adListener = new SplashAdListener() {
                    @Override
                    public void onAdClosed() {
                        i++;
                        // Only the first close can trigger the extra show; later closes and any
                        // close after a click go straight to the listener.
                        if (i == 1 && !click && hitSplashProbability()) {
                            // 第一次关闭且未点击广告时，按概率尝试展示已就绪的广告
                            boolean isShowInterstitial = sdkManager.showFirstReady(activity, rootLayout);
                            if (isShowInterstitial) {
                                return;
                            }
                        }
                        listener.onAdClosed();
                    }


                    @Override
                    public void onAdImpressed() {
                        // The splash SDK gives no impression details, so null is forwarded.
                        listener.onAdImpressedDetail(null);
                    }

                    @Override
                    public void onAdClicked() {
                        listener.onAdClicked();
                        // 记录点击，关闭后不再尝试展示
                        click = true;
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

                AdSlotListener slotListener = new AdSlotListener() {
                    @Override
                    @NonNull
                    public String getAdPositionTag() {
                        return adSlotId;
                    }

                    @Override
                    @Nullable
                    public List<ItemBean> getAdRequestStrategy() {
                        return AdUtils.getItemList(getAdPositionTag());
                    }

                    @Override
                    @Nullable
                    public String getChanceKey() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    @Nullable
                    public String getChanceValue() {
                        // The chance value differs between the first splash load and later ones.
                        if (first) {
                            return StringDecoder.decode("");
                        }
                        return StringDecoder.decode("");
                    }
                };

                SplashAdManager.AdRecord record = new SplashAdManager.AdRecord.Builder(adListener, slotListener)
                        .build();
                sdkManager.setRecord(record);
                return record;
            }

            @Override
            public IDoSplashAd createAd(SplashAdManager sdkManager, SplashAdManager.AdRecord record) {
                return new IDoSplashAd() {

                    @Override
                    public boolean show(Activity activity, ViewGroup rootView, TextView clickView) {
                        // The clickView parameter is not used; only the activity and container
                        // reach the manager.
                        return sdkManager.showFirstReady(activity, rootView);
                    }

                    @Override
                    public void onDestroy() {
                        record.release();
                    }

                    @Override
                    public Integer getPrice() {
                        // Splash ads report no price.
                        return null;
                    }
                };
            }
        };

        // The chance value depends on the same first-load flag used by getChanceValue.
        enqueue(adSlotId, StringDecoder.decode(first ? "" : ""), loaderAdapter, loadProvider);
    }

    final boolean hitSplashProbability() {
        ParameterBean parameterBean = ParametersConfig.getPlacementConfig(ParametersConfig.splashConfigs, StringDecoder.decode(""));
        // With no splash placement config the roll never hits.
        if (null == parameterBean) {
            return false;
        }
        int prob = parameterBean.getSplashProb();
        Random random = new Random();
        // The roll is 1 to 100, so a prob of 30 hits on rolls 1 through 30, about 30%. A prob of 0
        // never hits and 100 or more always does.
        int i = random.nextInt(100) + 1;
        return i <= prob;
    }

    static SplashAdManager getManager() {
        // Double-checked under the class lock so AdRegistry is asked only when no manager has been
        // stored yet.
        if (manager == null) {
            synchronized (SplashAdProvider.class) {
                if (manager == null) {
                    manager = AdRegistry.getSdkManager();
                }
            }
        }
        return manager;
    }

    void load(Activity activity, ViewGroup rootLayout, TextView clickView, @NonNull DoAdCreateListenerAdapter<IDoSplashAd> loaderAdapter) {
        // Public entry point that goes straight to doLoad.
        doLoad(activity, rootLayout, clickView, loaderAdapter);
    }

}
