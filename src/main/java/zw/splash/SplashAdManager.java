/*
 * Coordinates one splash request across three loaders, tried in priority order 0, 1, 2. setRecord
 * must come first: it builds the loader chain once and binds the record to each loader. show then
 * runs the gating checks, starts loader 0, and starts loaders 1 and 2 either at once or after
 * configured delays through the main-thread handler. Loaders call back through onEventStart and
 * onEventEnd, which compare loader states 103 and 104 to decide whether the request is prepared or
 * failed, and only the first outcome per request reaches the tracker. showFirstReady later
 * attaches the highest-priority prepared ad.
 */
package zw.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.common.util.AppUtils;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.new1.AdController;
import com.privitro.utils.AdEventTracker;
import com.privitro.utils.AdUtils;
import com.privitro.utils.NetworkUtils;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;

import java.util.ArrayList;
import java.util.List;

import zw.adconfig.AdConfigChecker;
import app.analytics.AdEventReporter;

public class SplashAdManager implements AdEventListener {

    private AdLoaderChain loaderChain;
    private AdRecord record;
    private View splashView;
    private Activity activity;


    /**
     * Trace id created on each show call; it is set as the scene tag on every loader and sent with
     * the result report.
     */
    private String requestId;
    /**
     * Elapsed-realtime value taken at the start of show; reportResult subtracts it to get the
     * request duration.
     */
    private Long startTime;

    /**
     * True from the start of show until the first result is reported, so each request reports at
     * most once.
     */
    private boolean waiting = false;

    // Starts the second and third loaders once their parallel delays have passed.
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg == null) return;
            switch (msg.what) {
                case 11:
                    // Loader 1 is skipped if loader 0 is already in state 103 when the delay
                    // expires. If load returns false, onEventStart re-checks the states so the
                    // request can still resolve or fail.
                    if (!hasState(0, 103)) {
                        if (!loaderChain.loaders.get(1).load(activity)) {
                            onEventStart(loaderChain.loaders.get(1));
                        }
                    }

                    break;
                case 12:
                    // Loader 2 runs only when neither higher-priority loader is in state 103.
                    if (!hasState(0, 103) && !hasState(1, 103)) {
                        if (!loaderChain.loaders.get(2).load(activity)) {
                            onEventStart(loaderChain.loaders.get(2));
                        }
                    }

                    break;
            }
        }
    };

    /**
     * Requests a splash ad.
     *
     * @param activity   The activity that will show the ad.
     * @param splashView View handed on to the ad view when it is shown.
     * @param container  Ad container; not used while loading.
     * @return int       Result code of the request.
     */
    public int show(@NonNull Activity activity, View splashView, ViewGroup container) {
        requestId = AdEventTracker.generateTraceId();
        startTime = SystemClock.elapsedRealtime();
        waiting = true;
        int result = prepareAds(activity, splashView, container);
        // Any code other than 10000 is reported here with load type -1, unless a callback has
        // already made the report.
        if (result != 10000) {
            if (waiting) {
                waiting = false;
                reportResult(result, -1);
            }
        }
        return result;
    }


    /**
     * This must run before show, because prepareAds reads the loader chain built here. With no
     * record, prepareAds returns 10003 before it touches the chain.
     */
    public void setRecord(AdRecord record) {
        this.record = record;
        startLoading(record);
    }


    /**
     * Returns the code of the first gate that fails, checked in the order 10006, 10001, 10002,
     * 10003, 10004. Otherwise it starts the loaders and returns 10000, or 10005 if no loader
     * started and none is pending.
     */
    public int prepareAds(@NonNull Activity activity, View splashView, ViewGroup container) {
        System.currentTimeMillis();
        if (!AppUtils.isAppReady(AppProxy.getApplication())) {
            return 10006;
        }
        if (!AdUtils.isAdEnabled()) {
            return 10001;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            return 10002;
        }
        if (record == null) {
            return 10003;
        }
        if (!AdConfigChecker.isPositionEnabled(ParametersConfig.splashConfigs,
                record.slot.getAdPositionTag())) {
            return 10004;
        }

        // The request is marked for the position only after every gate has passed.
        AdConfigChecker.markRequest(record.slot.getAdPositionTag());

        this.activity = activity;
        this.splashView = splashView;

        // Every loader is reset and tagged with this request's trace id before any of them starts.
        for (int i = 0; i < loaderChain.loaders.size(); i++) {
            loaderChain.loaders.get(i).reset();
            loaderChain.loaders.get(i).setSceneTag(requestId);
        }

        boolean isGromLoading = loaderChain.loaders.get(0).load(this.activity);
        // The defaults of 1001 and 1002 ms apply only when the position has no parameter bean.
        long parallDelay1 = 1001L;
        long parallDelay2 = 1002L;
        ParameterBean parameterBean = ParametersConfig.getPositionParameterBean(record.slot.getAdPositionTag());
        if (parameterBean != null) {
            parallDelay1 = parameterBean.getParallDelay1();
            parallDelay2 = parameterBean.getParallDelay2();
        }


        boolean isAdMbLoading = false;
        boolean isPlLoading = false;
        // Loader 1 is deferred only when the delay is positive and loader 0 started, and a
        // deferred loader counts as loading. For example, delay1 = 500 with loader 0 started posts
        // message 11 after 500 ms, while delay1 = 0 loads loader 1 at once.
        if (parallDelay1 > 0 && isGromLoading) {
            handler.sendEmptyMessageDelayed(11, parallDelay1);
            isAdMbLoading = true;
        } else {
            isAdMbLoading = loaderChain.loaders.get(1).load(this.activity);
        }
        // Loader 2 is deferred only if loader 0 started and loader 1 is loading or pending;
        // otherwise it loads immediately.
        if (parallDelay2 > 0 && isGromLoading && isAdMbLoading) {
            handler.sendEmptyMessageDelayed(12, parallDelay2);
        } else {
            isPlLoading = loaderChain.loaders.get(2).load(this.activity);
        }
        if (!isGromLoading && !isAdMbLoading && !isPlLoading) {
            return 10005;
        }
        return 10000;
    }

    /**
     * Returns true only when loading started; the ad itself is attached later through
     * showFirstReady.
     */
    public boolean showAd(@NonNull Activity activity, View splashView, ViewGroup container) {
        int result = show(activity, splashView, container);
        return result == 10000;
    }

    private AdRecord getRecord() {
        return this.record;
    }

    private AdView getAdView(int type) {
        return loaderChain.loaders.get(type).getCachedAd();
    }

    /**
     * A loader counts as ready when it holds a cached ad that reports itself prepared.
     */
    private boolean isLoaderReady(int type) {
        AdController adView = getAdView(type);
        return adView != null && adView.isPrepared();
    }

    /**
     * The listener is told on every call, but only the first call while waiting reports code 200
     * with the winning loader index.
     */
    private void onLoaded(int loadType) {
        if (record.listener != null) {
            record.listener.onAdPrepared();
        }
        if (waiting) {
            waiting = false;
            reportResult(200, loadType);
        }
    }

    /**
     * The listener is notified on every call, but code 201 with load type -1 is reported only once
     * per request.
     */
    private void onFailed() {
        if (record.listener != null) {
            record.listener.onAdFailed();
        }
        if (waiting) {
            waiting = false;
            reportResult(201, -1);
            AdSlotListener slotListener = getRecord().slot;
            if (slotListener != null) {
                slotListener.getAdPositionTag();
            } else {
                StringDecoder.decode("");
            }
        }
    }

    /**
     * Reports the position tag, the chance value (null without a slot), the trace id, the result
     * code, the milliseconds since show and the loader index (-1 when no loader won).
     */
    private void reportResult(int result, int loadType) {
        AdEventTracker.recordAdImpression(getRecord().slot != null ?
                getRecord().slot.getAdPositionTag() : StringDecoder.decode(""),
                getRecord().slot != null ? getRecord().slot.getChanceValue() : null,
                requestId, String.valueOf(result), SystemClock.elapsedRealtime() - startTime, loadType);
    }

    /**
     * Picks loader 0 if it is prepared, else loader 1 if it is prepared, else loader 2's cached ad
     * even when that ad is not prepared. Returns false only when this last fallback is null.
     */
    public boolean showFirstReady(Activity activity, @Nullable ViewGroup parentView) {
        AdView controller = null;
        if (isLoaderReady(0)) {
            controller = getAdView(0);
        } else if (isLoaderReady(1)) {
            controller = getAdView(1);
        } else {
            controller = getAdView(2);
        }
        if (controller != null) {
            controller.attach(activity, splashView, parentView);
            // Storing the controller on the record lets release destroy it later.
            if (record!=null)
                record.onImpression(controller);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The chain is built only once, with the first record; later records are bound to the same
     * three loaders.
     */
    private void startLoading(AdRecord record) {
        if (loaderChain == null) {
            loaderChain = new AdLoaderChain.Builder(this, record).build();
        }

        for (SplashAdLoader loader : loaderChain.loaders) {
            loader.bindSlot(record);
        }
    }

    /**
     * Loaders are kept in priority order, so each loader's list index equals its position, which
     * hasState and getAdView rely on.
     */
    private static class AdLoaderChain {

        List<SplashAdLoader> loaders = new ArrayList<>();

        static class Builder {

            AdLoaderChain chain = new AdLoaderChain();

            Builder(AdEventListener listener, AdRecord record) {
                SplashAdLoader loader = new SplashAdLoader(listener, record, 0);
                chain.loaders.add(loader);

                loader = new SplashAdLoader(listener, record, 1);
                chain.loaders.add(loader);

                loader = new SplashAdLoader(listener, record, 2);
                chain.loaders.add(loader);
            }

            public AdLoaderChain build() {
                return chain;
            }
        }

    }

    private boolean hasState(int loadType, int state) {
        SplashAdLoader loader = loaderChain.loaders.get(loadType);
        return loader.getState() == state;
    }

    @Override
    public void onEventStart(SplashAdLoader loader) {
        if (hasState(0, 104) && hasState(1, 104) && hasState(2, 104)) {
            onFailed();
            return;
        }

        int loadType = loader.position;
        if (loadType == 0) {
            if (hasState(1, 103)) {
                onLoaded(1);
            } else if (hasState(1, 104) && hasState(2, 103)) {
                onLoaded(2);
            }
        } else if (1 == loadType) {
            if (hasState(0, 104) && hasState(2, 103)) {
                onLoaded(2);
            }
        }
    }

    @Override
    public void onEventEnd(SplashAdLoader loader) {
        int loadType = loader.position;
        if (loadType == 0) {
            onLoaded(0);
        } else if (1 == loadType) {
            if (hasState(0, 104)) {
                onLoaded(1);
            }
        } else if (hasState(0, 104) && hasState(1, 104)) {
            onLoaded(2);
        }
    }

    // wrapper of splash ad
    public static class AdRecord {

        AdSlotListener slot;
        SplashAdListener listener;
        AdController controller;

        public static class Builder {

            private final AdRecord record;

            public Builder(SplashAdListener listener, AdSlotListener slot) {
                record = new AdRecord();
                record.listener = listener;
                record.slot = slot;
            }

            public AdRecord build() {
                return record;
            }
        }

        /**
         * Keeps the shown controller for release, then reports the show with the item's layer and
         * C type plus the slot's chance key and value. A non-null slot is expected here because it
         * is dereferenced.
         */
        void onImpression(AdController controller) {
            this.controller = controller;
            if (listener != null) {
                listener.onAdImpressed();
            }
            AdEventReporter.reportShown(controller.getAdSource(), controller.getAdPositionTag(),
                    controller.getAdType(), controller.getItemBean().getLayer(),controller.getItemBean().getCType(),
                    slot.getChanceKey(), slot.getChanceValue());
        }

        /**
         * Clearing the field after destroy makes a second call do nothing.
         */
        public void release() {
            if (controller != null) {
                controller.destroy();
                controller = null;
            }
        }
    }
}
