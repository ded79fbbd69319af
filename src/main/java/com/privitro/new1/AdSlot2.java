/*
 * Loads native ads for one ad position through a chain of three loaders ranked 0 to 2, and shows
 * the best-ranked one that is ready. setCurrentAd builds the chain once and attaches the holder to
 * every loader. load runs the gating checks, then starts loader 0 and either starts loaders 1 and
 * 2 at once or schedules them on the main-thread handler. Loader callbacks decide when to report
 * prepared or failed, favouring lower indexes. loadPending makes each load record at most one
 * result event.
 */
package com.privitro.new1;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.sdk.PriviTroSdk;
import com.privitro.utils.AdEventTracker;
import com.privitro.utils.AdUtils;
import com.privitro.utils.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import zw.adconfig.AdConfigChecker;
import app.analytics.AdEventReporter;

public class AdSlot2 implements AdEventSink {
    /**
     * Set by load and cleared by the first result recorded, so later callbacks in the same load
     * don't record again.
     */
    private boolean loadPending = false;
    /**
     * Weak, so a pending delayed message can't keep a finished Activity alive; the handler drops
     * its message if the Activity is gone.
     */
    private WeakReference<Activity> activityRef;
    private AdChain adChain;
    private AdHolder currentAd;
    private String traceId;
    /**
     * Set by load before any recordEvent can run, because recordEvent is only reached while
     * loadPending is true.
     */
    private Long loadStartTime;

    /**
     * Holds the caller's listener and position config, plus the ad currently on screen for that
     * position.
     */
    public static class AdHolder {
        AdListener2 listener;
        AcceptedAdSize config;
        com.privitro.new1.AdResult attachedAd;

        /**
         * Destroys the ad shown before, then records the new one as shown and reports the
         * impression.
         */
        void replaceAd(com.privitro.new1.AdResult ad) {
            if (this.attachedAd != null) {
                attachedAd.destroy();
            }
            onShown(ad);
        }

        void onShown(com.privitro.new1.AdResult ad) {
            this.attachedAd = ad;
            if (listener != null) {
                listener.onAdImpressed();
            }
            AdEventReporter.reportShown(
                    ad.getAdSource(),
                    ad.getAdPositionTag(),
                    ad.getTraceId(),
                    ad.getItemBean().getLayer(),
                    ad.getItemBean().getCType(),
                    config.getChanceKey(),
                    config.getChanceValue());
        }

        /**
         * Calls prepare on the attached ad and drops it; release does the same.
         */
        public void clear() {
            if (attachedAd != null) {
                attachedAd.prepare();
                attachedAd = null;
            }
        }

        public void release() {
            if (attachedAd != null) {
                attachedAd.prepare();
                attachedAd = null;
            }
        }

        public static class AdHolderBuilder {
            private final AdHolder holder = new AdHolder();

            public AdHolderBuilder(AdListener2 listener, AcceptedAdSize config) {
                holder.listener = listener;
                holder.config = config;
            }

            public AdHolder build() {
                return holder;
            }
        }
    }

    /**
     * Besides storing the holder, this builds the loader chain on first use, which loadAdInternal
     * needs before it can run.
     */
    public void setCurrentAd(AdHolder ad) {
        this.currentAd = ad;
        dispatchAd(currentAd);
    }

    public AdHolder getCurrentAd() {
        return currentAd;
    }

    /**
     * Returns a result code, where 10000 means at least one loader started; every other code is
     * recorded at once with index -1.
     */
    public int load(Activity activity) {
        traceId = AdEventTracker.generateTraceId();
        loadStartTime = SystemClock.elapsedRealtime();
        // A new load re-arms result recording even if the previous load never reported.
        if (!loadPending) loadPending = true;
        // 上报广告请求
        AdEventReporter.reportRequest(
                currentAd != null && currentAd.config != null
                        ? currentAd.config.getAdPositionTag()
                        : com.vallelia.cleaner.StringDecoder.decode(""),
                currentAd != null && currentAd.config != null ? currentAd.config.getChanceKey() : null,
                currentAd != null && currentAd.config != null ? currentAd.config.getChanceValue() : null);
        int code = loadAdInternal(activity);
        if (code != 10000) {
            if (loadPending) {
                loadPending = false;
                recordEvent(code, -1);
            }
        }
        return code;
    }

    /**
     * Does nothing until setCurrentAd has given a holder; a null config keeps the existing one.
     */
    public void setListeners(AdListener2 listener, AcceptedAdSize config) {
        if (currentAd != null) {
            currentAd.listener = listener;
            if (config != null) {
                currentAd.config = config;
            }
            dispatchAd(currentAd);
        }
    }

    public boolean loadSucceeded(Activity activity) {
        return load(activity) == 10000;
    }

    /**
     * Returns null when the chain is missing or the index is past its three loaders.
     */
    private com.privitro.new1.AdResult getAdAt(int i) {
        if (adChain != null && adChain.steps != null && i < adChain.steps.size()) {
            return adChain.steps.get(i).pollCachedAd();
        } else return null;
    }

    public boolean show(Activity activity, @Nullable ViewGroup viewGroup) {
        return showWithCallback(activity, viewGroup, null);
    }

    /**
     * Tries loaders in order 0, 1, 2 and shows the first prepared ad; for example, if only loader
     * 2 is prepared, its ad is shown.
     */
    public boolean showWithCallback(
            Activity activity,
            @Nullable ViewGroup viewGroup,
            @Nullable AdListener<BaseAd> callback) {

        com.privitro.new1.AdResult ad;

        if (isAdPrepared(0)) ad = getAdAt(0);
        else if (isAdPrepared(1)) ad = getAdAt(1);
        else if (isAdPrepared(2)) ad = getAdAt(2);
        else return false;

        if (ad != null) {
            // Only BaseAd results take the per-show callback; other results are shown without it.
            if (ad instanceof BaseAd) {
                ((BaseAd) ad).setCallback(callback);
            }
            boolean b = ad.show(activity, viewGroup);
            // The holder is updated only after a successful show, so a failed show leaves the old
            // ad in place.
            if (currentAd != null && b) {
                currentAd.replaceAd(ad);
            }
            if (!b) notifyFailed();
            return b;
        }
        return false;
    }

    public com.privitro.new1.AdResult getBestAd() {
        if (isAdPrepared(0)) return getAdAt(0);
        if (isAdPrepared(1)) return getAdAt(1);
        if (isAdPrepared(2)) return getAdAt(2);
        return null;
    }

    /**
     * Reuses the existing chain and re-attaches the new holder to every loader instead of building
     * new loaders.
     */
    private void dispatchAd(AdHolder holder) {
        if (adChain == null) {
            adChain = new AdChain.AdChainBuilder(this, holder).build();
        }
        for (NativeAdLoader step : adChain.steps) {
            step.attachHolder(holder);
        }
    }

    private static class AdChain {
        List<NativeAdLoader> steps = new ArrayList<>();

        static class AdChainBuilder {
            AdChain chain;

            /**
             * Loader index is its priority, and onEventStarted and onEventFinished rely on it.
             */
            AdChainBuilder(AdEventSink sink, AdHolder holder) {
                chain = new AdChain();
                NativeAdLoader step = new NativeAdLoader(sink, holder, 0);
                chain.steps.add(step);
                step = new NativeAdLoader(sink, holder, 1);
                chain.steps.add(step);
                step = new NativeAdLoader(sink, holder, 2);
                chain.steps.add(step);
            }

            public AdChain build() {
                return chain;
            }
        }
    }

    /**
     * Checks run in a fixed order and the first failing one decides the code, so a disconnected
     * device with ads disabled gets 10001.
     */
    private int loadAdInternal(Activity activity) {
        System.currentTimeMillis();
        ensureConfigLoaded();
        if (!AdUtils.isAdEnabled()) {
            return 10001;
        }
        // 检查广告配置是否可用
        if (PriviTroSdk.getMagicConfig() != null && !PriviTroSdk.getMagicConfig().isAdEnabled()) {
            return 10007;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            return 10002;
        }
        // This check must come before the config lookups below, which dereference currentAd.
        if (currentAd == null) {
            return 10003;
        }
        if (!AdConfigChecker.isPositionEnabled(
                ParametersConfig.nativeConfigs, currentAd.config.getAdPositionTag())) {
            return 10004;
        }
        AdConfigChecker.markRequest(currentAd.config.getAdPositionTag());

        // Every loader is reset and tagged with this load's trace id before any starts, so states
        // from the previous load can't trigger notifications.
        activityRef = new WeakReference<>(activity);
        for (int i = 0; i < adChain.steps.size(); i++) {
            adChain.steps.get(i).resetState();
            adChain.steps.get(i).setSceneTag(traceId);
        }
        boolean formSuccess = adChain.steps.get(0).start(activity);

        // Fallback delays in milliseconds, used when the position has no parameter bean.
        long delay1 = 1001L;
        long delay2 = 1002L;
        ParameterBean parameterBean =
                ParametersConfig.getPositionParameterBean(currentAd.config.getAdPositionTag());
        if (parameterBean != null) {
            delay1 = parameterBean.getParallDelay1();
            delay2 = parameterBean.getParallDelay2();
        }

        boolean adapter1Success;
        boolean adapter2Success = true;
        // With a positive delay and loader 0 started, loader 1 waits for the handler;
        // adapter1Success is then assumed true so the next step also schedules rather than
        // starting loader 2 now.
        if (delay1 > 0 && formSuccess) {
            // 串行（首适配器超时时开启第二适配器），
            // 首适配器 <= 延时时间时，则不开启第二适配器
            timeoutHandler.sendEmptyMessageDelayed(WHAT_DELAY2_ADAPTER, delay1);
            adapter1Success = true;
        } else {
            // 第二适配器立即开启
            adapter1Success = adChain.steps.get(1).start(activity);
        }

        // Loader 2 starts immediately if its delay is not positive or if either earlier start
        // failed.
        if (delay2 > 0 && formSuccess && adapter1Success) {
            // 串行（辅适配器超时时开启第三适配器），
            // 辅适配器 <= 延时时间时，则不开启第三适配器
            timeoutHandler.sendEmptyMessageDelayed(WHAT_DELAY3_ADAPTER, delay2);
        } else {
            adapter2Success = adChain.steps.get(2).start(activity);
        }

        // Returns failure only when none of the three starts succeeded; a scheduled start counts
        // as success here.
        if (!formSuccess && !adapter1Success && !adapter2Success) {
            return 10005;
        }
        return 10000;
    }

    /**
     * False for a missing ad as well as one that is not prepared.
     */
    private boolean isAdPrepared(int i) {
        AdController ad = getAdAt(i);
        return ad != null && ad.isPrepared();
    }

    /**
     * Same order as showWithCallback, but without setting a callback.
     */
    public boolean showBestAd(Activity activity, @Nullable ViewGroup viewGroup) {
        com.privitro.new1.AdResult ad = getBestAd();
        if (ad == null) return false;
        boolean b = ad.show(activity, viewGroup);

        if (currentAd != null && b) {
            currentAd.replaceAd(ad);
        }

        if (!b) notifyFailed();
        return b;
    }

    // 状态 103：该适配器已有广告；104：该适配器加载失败
    private boolean hasStatus(int index, int status) {
        // Returns false when the chain or the index doesn't exist, so negated checks treat a
        // missing loader as lacking the status.
        return adChain != null
                && adChain.steps != null
                && index < adChain.steps.size()
                && adChain.steps.get(index).getState() == status;
    }

    /**
     * Runs on the main looper, so delayed starts share a thread with UI callbacks.
     */
    private Handler timeoutHandler =
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    if (msg == null) {
                        return;
                    }
                    Activity activity = activityRef == null ? null : activityRef.get();
                    if (activity == null) {
                        return;
                    }
                    switch (msg.what) {
                        // Starts loader 1 only if loader 0 has no ad yet; a failed start is
                        // handled as if loader 1 had finished.
                        case WHAT_DELAY2_ADAPTER:
                            if (!hasStatus(0, 103)
                                    && !adChain.steps.get(1).start(activity)) {
                                onEventFinished(adChain.steps.get(1));
                            }
                            break;
                        // Starts loader 2 only if neither earlier loader has an ad.
                        case WHAT_DELAY3_ADAPTER:
                            if (!hasStatus(0, 103)
                                    && !hasStatus(1, 103)
                                    && !adChain.steps.get(2).start(activity)) {
                                onEventFinished(adChain.steps.get(2));
                            }
                            break;
                        default:
                    }
                }
            };

    private GMSettingConfigCallback configCallback =
            new GMSettingConfigCallback() {
                @Override
                public void configLoad() {}
            };

    /**
     * Only acts while the mediation SDK reports its config as not loaded; exceptions from the
     * calls are ignored.
     */
    private void ensureConfigLoaded() {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            try {
                GMMediationAdSdk.registerConfigCallback(configCallback);
                GMMediationAdSdk.unregisterConfigCallback(configCallback);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The listener hears every prepared notification, but only the first result of a load is
     * recorded, with the winning loader's index.
     */
    private void notifyPrepared(int sourceIndex) {
        if (currentAd != null && currentAd.listener != null) {
            currentAd.listener.onAdPrepared();
        }
        if (loadPending) {
            loadPending = false;
            recordEvent(200, sourceIndex);
        }
    }

    /**
     * Used both when a load fails and when a show fails; recording happens only while a load
     * result is still pending.
     */
    private void notifyFailed() {
        if (currentAd != null && currentAd.listener != null) {
            currentAd.listener.onAdFailed();
        }
        if (loadPending) {
            loadPending = false;
            recordEvent(201, -1);
        }
    }

    /**
     * Duration is measured from load's start on the elapsed-realtime clock, so wall-clock changes
     * don't affect it.
     */
    private void recordEvent(int resCode, int index) {
        AdEventTracker.recordAdImpression(
                getCurrentAd() != null && getCurrentAd().config != null
                        ? getCurrentAd().config.getAdPositionTag()
                        : com.vallelia.cleaner.StringDecoder.decode(""),
                getCurrentAd() != null && getCurrentAd().config != null ? getCurrentAd().config.getChanceValue() : null,
                traceId,
                String.valueOf(resCode),
                SystemClock.elapsedRealtime() - loadStartTime,
                index);
    }

    @Override
    public void onEventStarted(NativeAdLoader event) {
        // A higher loader reports prepared only if every lower loader has already failed; for
        // example, if loader 1 fills while loader 0 is still loading, nothing is reported until
        // loader 0 finishes.
        switch (event.layer) {
            case 0:
                notifyPrepared(0);
                break;
            case 1:
                if (hasStatus(0, 104)) notifyPrepared(1);
                break;
            default:
                if (hasStatus(0, 104) && hasStatus(1, 104))
                    notifyPrepared(2);
        }
    }

    @Override
    public void onEventFinished(NativeAdLoader event) {
        // Reports failure only once all three loaders have failed.
        if (hasStatus(0, 104)
                && hasStatus(1, 104)
                && hasStatus(2, 104)) {
            notifyFailed();
            return;
        }
        // When a lower loader finishes, this promotes a higher loader that filled earlier: after
        // loader 0 finishes, loader 1 wins if it has an ad, otherwise loader 2 if loader 1 failed
        // and loader 2 has an ad.
        switch (event.layer) {
            case 0:
                if (hasStatus(1, 103)) notifyPrepared(1);
                else if (hasStatus(1, 104) && hasStatus(2, 103))
                    notifyPrepared(2);
                break;
            case 1:
                if (hasStatus(0, 104) && hasStatus(2, 103))
                    notifyPrepared(2);
                break;
            default:
        }
    }

    /**
     * Message codes used by the handler to start loader 1 and loader 2 after their delays.
     */
    private static final int WHAT_DELAY2_ADAPTER = 11;
    private static final int WHAT_DELAY3_ADAPTER = 12;
}
