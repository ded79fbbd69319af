/*
 * Runs one waterfall layer of native ad loading for a placement. start() first serves a cached ad;
 * otherwise it filters the placement's strategy down to this layer's items and launches up to
 * parallelNum NativeAdLoader2 attempts, each consuming one weighted pick from pendingItems.
 * Attempts report back through postAttemptResult, postStateMessage and onAttemptLoaded, which
 * re-post to the main-thread LoadHandler when called off it. A failure or state message starts one
 * more attempt, and a loaded ad enters readyCache. updateState moves state from 102 to 103 or 104,
 * reports the outcome and notifies the AdEventSink.
 */
package com.privitro.new1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.sdk.PriviTroSdk;
import com.privitro.utils.AdEventTracker;
import com.privitro.utils.AdUtils;
import com.privitro.utils.ListUtils;
import com.privitro.zpinterstitialV2.AdQueue;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import zw.adconfig.AdConfigChecker;
import app.device.AppLogger;
import app.analytics.AdEventReporter;
import kotlin.Pair;

class NativeAdLoader implements AdLifecycleListener {
    /**
     * Supplies the placement config handed to each attempt and the listener told of clicks, closes
     * and failures; attachHolder can replace it between loads.
     */
    private AdSlot2.AdHolder currentAd;
    private AdEventSink config;
    private AcceptedAdSize placement;
    /**
     * Waterfall layer index; the constructor gives layer 0 one more parallel slot than other
     * layers.
     */
    int layer;
    /**
     * Items not yet tried in the current start; loadOneAd removes each pick before loading it, so
     * an item is tried at most once per start.
     */
    private List<ItemBean> pendingItems;
    /**
     * Attempts that actually began loading; cleared on each start, and their count is checked
     * against maxAttempts.
     */
    private List<NativeAdLoader2> attempts;
    private String sceneTag;
    /**
     * Loaded ads waiting to be taken; start consumes one before issuing any new request.
     */
    private AdQueue readyCache;
    private final Handler handler;
    /**
     * Set by start and read by reportLoadResult, which unboxes it, so start must run before any
     * outcome is reported.
     */
    private Long startTime;
    /**
     * Reference point for the bestWaitTime check in tryLoadMore.
     */
    private long lastRequestTime;
    // 101 idle, 102 loading, 103 loaded, 104 failed
    private int state = 101;
    private WeakReference<Activity> activityRef;
    /**
     * These four defaults are replaced by the constructor and then by the layer config in start
     * when one exists.
     */
    private int parallelNum = 2;
    private int maxAttempts = 6;
    private long bestWaitTime = 1000L;
    private long timeoutMillis = 1500L;

    /**
     * Both branches set maxAttempts to 9, so the field initializer of 6 never survives
     * construction; only parallelNum differs, 3 for layer 0 and 2 otherwise.
     */
    NativeAdLoader(@NonNull AdEventSink eventSink, @NonNull AdSlot2.AdHolder holder, int layer) {
        this.readyCache = new AdQueue();
        this.handler = new LoadHandler();
        this.currentAd = holder;
        this.config = eventSink;
        this.placement = holder.config;
        this.layer = layer;
        this.attempts = new ArrayList<>();
        if (layer == 0) {
            this.parallelNum = 3;
            this.maxAttempts = 9;
        } else {
            this.parallelNum = 2;
            this.maxAttempts = 9;
        }

    }

    /**
     * Returns to the idle value; start only short-circuits on 102, so any state other than 102
     * lets a new load begin.
     */
    void resetState() {
        this.state = 101;
    }

    /**
     * Later attempts are built from currentAd.config, so the new holder applies to the next
     * attempt started.
     */
    void attachHolder(@NonNull AdSlot2.AdHolder holder) {
        this.placement = holder.config;
        this.currentAd = holder;
    }

    void setSceneTag(String sceneTag) {
        this.sceneTag = sceneTag;
    }

    /**
     * Returns true when a load is already running, was served from cache or started at least one
     * attempt; returns false after setting 104, without reporting or notifying the event sink.
     */
    public boolean start(Activity activity) {
        // Both timestamps are refreshed before the 102 check, so calling start during a load
        // pushes back the bestWaitTime window.
        this.lastRequestTime = SystemClock.elapsedRealtime();
        this.startTime = SystemClock.elapsedRealtime();
        if (this.state == 102) {
            return true;
        } else {
            this.state = 102;
            this.attempts.clear();
            // A cached ad goes through onAttemptLoaded with fromCache set, which goes straight to
            // success without any new request.
            AdResult cached = (AdResult) this.readyCache.pollPrepared();
            if (cached != null) {
                cached.setCached(true);
                cached.setSceneTag(this.sceneTag);
                this.onAttemptLoaded(0, cached, true, true, false);
                return true;
            } else {
                List<ItemBean> items = this.filterItems(this.placement.getAdRequestStrategy(), this.layer);
                if (ListUtils.isListEmpty(items)) {
                    this.state = 104;
                    return false;
                } else {
                    AdConfigChecker.onLayerRequest(this.placement.getAdPositionTag(), this.layer);
                    // A layer config, when present, overrides parallelism, depth, best wait time
                    // and per-attempt timeout for this and later starts.
                    ParameterBean.LayerConf layerConf = ParametersConfig.getLayerConfig(ParametersConfig.nativeConfigs, this.placement.getAdPositionTag(), this.layer);
                    if (layerConf != null) {
                        this.parallelNum = layerConf.getParalNum();
                        this.maxAttempts = layerConf.getLoadDeep();
                        this.bestWaitTime = layerConf.getBestWaitTime();
                        this.timeoutMillis = layerConf.getTimeOut();
                    }

                    this.activityRef = new WeakReference<>(activity);
                    this.pendingItems = items;
                    int started = 0;

                    // Start up to parallelNum loads at once
                    while (!ListUtils.isListEmpty(this.pendingItems)) {
                        if (this.loadOneAd(activity) == null) {
                            break;
                        }

                        ++started;
                        if (started >= this.parallelNum) {
                            break;
                        }
                    }

                    if (started <= 0) {
                        this.state = 104;
                        return false;
                    } else {
                        // postAtTime needs an uptimeMillis base; after bestWaitTime, if still in
                        // 102, tryLoadMore lets a cached ad end the layer even while attempts are
                        // running.
                        this.handler.postAtTime(new Runnable() {
                            @Override
                            public void run() {
                                if (isReady()) {
                                    tryLoadMore();
                                }

                            }
                        }, SystemClock.uptimeMillis() + this.bestWaitTime);
                        AdEventReporter.reportLoadStart(this.placement.getAdPositionTag(), this.layer, this.placement.getChanceKey(), this.placement.getChanceValue());
                        return true;
                    }
                }
            }
        }
    }

    // Finishes with success once an ad is cached and either the best wait time has passed
    // or no attempt is still loading.
    private void tryLoadMore() {
        // Only acts while state is 102, so late results after success or failure do nothing here.
        if (!this.isReady()) {
            return;
        }

        // Nothing to finish with until at least one ad sits in readyCache.
        if (this.readyCache.size() <= 0 || this.isLoading()) {
            return;
        }

        long now = SystemClock.elapsedRealtime();
        // Example with bestWaitTime 1000: an ad cached 1200 ms after start succeeds at once; one
        // cached at 400 ms succeeds only if no other attempt is still loading and not timed out.
        if (now - this.lastRequestTime > this.bestWaitTime) {
            this.updateState(true, false);
            return;
        }

        boolean stillLoading = false;
        // An attempt counts as running only while its own state is 102 and it has not timed out.
        Iterator<NativeAdLoader2> iterator = this.attempts.iterator();

        while (iterator.hasNext()) {
            NativeAdLoader2 attempt = iterator.next();
            boolean timedOut = attempt.timedOut;
            if (!timedOut && attempt.state == 102) {
                stillLoading = true;
                break;
            }
        }

        if (!stillLoading) {
            this.updateState(true, false);
        }

    }

    /**
     * Runs after an attempt fails or sends a state message: starts one replacement attempt, then
     * checks whether the layer has run out.
     */
    private void loadNextBatch() {
        if (!this.isReady()) {
            return;
        } else {
            Activity activity = this.activityRef == null ? null : this.activityRef.get();
            // The activity is held weakly; once it is collected this returns early, starting
            // nothing and leaving state unchanged.
            if (activity == null) {
                return;
            } else {
                this.loadOneAd(activity);
                this.checkAllFinished();
            }
        }
    }

    // Takes items from the pending list until one starts loading.
    private NativeAdLoader2 loadOneAd(Activity activity) {
        // Returns null when no items remain or maxAttempts attempts have started; with maxAttempts
        // 9 the tenth start is refused.
        if (ListUtils.isListEmpty(this.pendingItems)) {
            return null;
        } else if (this.attempts.size() >= this.maxAttempts) {
            AppLogger.debug("", this.layer + StringDecoder.decode("") + this.maxAttempts);
            return null;
        } else {
            ItemBean item = AdUtils.pickWeightedItem(this.pendingItems);
            this.pendingItems.remove(item);
            NativeAdLoader2 attempt = new NativeAdLoader2(this, this.currentAd.config, this.layer, this.sceneTag);
            attempt.setTimeoutMillis(this.timeoutMillis);
            // An item that fails to start is already removed, so the recursion tries the next pick
            // and ends when the list empties.
            boolean loading = attempt.load(activity, item);
            if (loading) {
                this.attempts.add(attempt);
                return attempt;
            } else {
                return this.loadOneAd(activity);
            }
        }
    }

    /**
     * Off the main thread the call is re-posted as message 103, which calls back here with
     * onMainThread true; the arg itself is only carried along.
     */
    public void postStateMessage(int arg, boolean onMainThread) {
        if (!onMainThread) {
            Message message = this.handler.obtainMessage(103);
            message.arg1 = arg;
            message.sendToTarget();
        } else {
            this.loadNextBatch();
        }

    }

    /**
     * With ignored set nothing happens; on the main thread the result's contents are not examined,
     * and one more attempt is started.
     */
    public void postAttemptResult(int arg, @NonNull AdLoadResult result, boolean onMainThread, boolean ignored) {
        if (!ignored) {
            if (!onMainThread) {
                Message message = this.handler.obtainMessage(102, result);
                message.arg1 = arg;
                message.sendToTarget();
            } else {
                this.loadNextBatch();
            }

        }
    }

    /**
     * Off the main thread the arguments are wrapped in PendingLoad and re-delivered through
     * message 101.
     */
    public void onAttemptLoaded(int index, @NonNull AdResult result, boolean onMainThread, boolean fromCache, boolean silent) {
        if (!onMainThread) {
            this.handler.obtainMessage(101, new NativeAdLoader.PendingLoad(index, result, fromCache, silent)).sendToTarget();
            return;
        }

        // Cache hits were already reported when first loaded, so only fresh loads emit the
        // attempt-loaded event.
        if (!fromCache) {
            AdEventReporter.reportAttemptLoaded(result.getAdId(), result.getAdPositionTag(), result.getAdSource(), result.getItem().getLayer(), result.getAdType(), this.placement.getChanceKey(), this.placement.getChanceValue(), silent);
        }

        if (fromCache) {
            this.updateState(true, true);
        } else {
            this.readyCache.add(result);
            // A silent result is cached but only checked for completion while the load is still in
            // 102.
            if (silent) {
                if (this.state == 102) {
                    this.tryLoadMore();
                }
            } else {
                this.tryLoadMore();
            }
        }

    }

    // Fails the load when no attempt is still loading or has loaded.
    private boolean checkAllFinished() {
        // Fails the layer only when no attempt is at 103 and none is at 102 without having timed
        // out.
        boolean finished = true;
        Iterator<NativeAdLoader2> iterator = this.attempts.iterator();

        while (iterator.hasNext()) {
            NativeAdLoader2 attempt = iterator.next();
            // The && binds tighter than ||, so an attempt at 103 keeps the layer open even if its
            // timedOut flag is set.
            if (!attempt.timedOut && attempt.state == 102 || attempt.state == 103) {
                finished = false;
                break;
            }
        }

        if (finished) {
            this.updateState(false, false);
        }

        return finished;
    }

    @Override
    public void onAdClosed(@NonNull AdResult result) {
        AdEventTracker.recordAdPositionEvent(result.getItem().getName(), result.getItem().getrType(), result.getAdId(), result.getAdPositionTag(), result.getAdSource(), result.getItem().getLayer(), result.getItem().getCType(), this.placement.getChanceKey(), this.placement.getChanceValue());
    }

    @Override
    public void onAdClicked2(@NonNull AdResult result) {
        // Tells the holder's listener first, then records the click with the time elapsed since
        // the result's show time.
        if (this.currentAd != null && this.currentAd.listener != null) {
            this.currentAd.listener.onAdClicked();
        }

        Pair<String, String> eventNames = AdEventTracker.resolveEventNames(result.getItem().getAdTypeId());
        AdEventTracker.recordAdClickEvent(result.getAdPositionTag(), this.placement.getChanceValue(), result.getSceneTag(), SystemClock.elapsedRealtime() - result.getShowTime(), this.layer, result.getAdId(), eventNames.getFirst(), eventNames.getSecond(), AdEventTracker.parseEventCode(result.getItem().getName()));
    }

    @Override
    public void onAdLoaded(@NonNull AdResult result) {
        String realEcpm = result.getItem().getRealEcpm();
        if (TextUtils.isEmpty(realEcpm)) {
            realEcpm = result.getItem().getName();
        }

        PriviTroSdk.getReport().onAdShow(3, realEcpm, result.getAdId(), result.getAdPositionTag(), result.getAdSource(), result.getItem().getLayer(), result.getItem().getCType(), this.placement.getChanceKey(), this.placement.getChanceValue());
        AdEventReporter.reportAdShow(realEcpm, result.getItem().getrType(), result.getAdId(), result.getAdPositionTag(), result.getAdSource(), result.getItem().getLayer(), result.getItem().getCType(), this.placement.getChanceKey(), this.placement.getChanceValue());
        result.markShown();
        Pair<String, String> eventNames = AdEventTracker.resolveEventNames(result.getItem().getAdTypeId());
        AdEventTracker.recordAdImpressionDetail(result.getAdPositionTag(), this.placement.getChanceValue(), result.getSceneTag(), result.getRequestId(), SystemClock.elapsedRealtime() - result.getLoadTime(), this.layer, result.getAdId(), eventNames.getFirst(), eventNames.getSecond(), AdEventTracker.parseEventCode(realEcpm));
        AdConfigChecker.reportShowConfig(eventNames.getSecond(), eventNames.getFirst(), ParametersConfig.nativeConfigs.get(this.placement.getAdPositionTag()), this.placement.getAdPositionTag(), result.getItem());
    }

    @Override
    public void onAdShown(@NonNull AdResult result) {
        if (this.currentAd != null && this.currentAd.listener != null) {
            this.currentAd.listener.onAdClosed();
        }

        Pair<String, String> eventNames = AdEventTracker.resolveEventNames(result.getItem().getAdTypeId());
        AdEventTracker.recordAdError(result.getAdPositionTag(), this.placement.getChanceValue(), result.getSceneTag(), SystemClock.elapsedRealtime() - result.getShowTime(), this.layer, result.getAdId(), eventNames.getFirst(), eventNames.getSecond());
    }

    @Override
    public void onAdFailed(@NonNull AdResult result) {
        AdEventReporter.reportAdError(result.getAdId(), result.getAdPositionTag(), result.getAdSource(), result.getItem().getLayer(), result.getItem().getCType(), this.placement.getChanceKey(), this.placement.getChanceValue());
        if (this.currentAd != null && this.currentAd.listener != null) {
            this.currentAd.listener.onAdFailed();
        }

    }

    /**
     * Hands out the next ready ad from readyCache, or null when start's cache check would find
     * none.
     */
    public AdResult pollCachedAd() {
        return (AdResult) this.readyCache.pollPrepared();
    }

    /**
     * True only while state is 102.
     */
    public boolean isReady() {
        return 102 == this.state;
    }

    /**
     * True only once state is 103.
     */
    public boolean isLoading() {
        return 103 == this.state;
    }

    /**
     * Each branch reports and notifies only when the state actually changes: success logs code 200
     * and calls onEventStarted, failure logs 201 and calls onEventFinished.
     */
    private void updateState(boolean success, boolean fromCache) {
        if (success) {
            if (this.state != 103) {
                this.state = 103;
                this.reportLoadResult(fromCache, 200);
                this.config.onEventStarted(this);
            }
        } else if (this.state != 104) {
            this.state = 104;
            this.reportLoadResult(fromCache, 201);
            this.config.onEventFinished(this);
        }

    }

    private void reportLoadResult(boolean fromCache, int code) {
        // The cached count is sent only for cache hits; fresh loads report zero.
        int cachedCount = fromCache ? this.readyCache.size() : 0;
        AdPlacement holderConfig = this.currentAd.config;
        String positionTag = holderConfig == null ? StringDecoder.decode("") : holderConfig.getAdPositionTag();
        holderConfig = this.currentAd.config;
        String chanceValue = holderConfig == null ? null : holderConfig.getChanceValue();
        AdEventTracker.recordAdRequest(positionTag, chanceValue, this.sceneTag, fromCache, cachedCount, String.valueOf(code), SystemClock.elapsedRealtime() - this.startTime, this.layer);
    }

    @Nullable
    private List<ItemBean> filterItems(@Nullable List<ItemBean> strategy, int targetLayer) {
        if (strategy != null && !strategy.isEmpty()) {
            String positionTag = this.placement.getAdPositionTag();
            boolean layerEnabled = AdConfigChecker.isLayerEnabled(ParametersConfig.nativeConfigs, positionTag, targetLayer);
            if (!layerEnabled) {
                return null;
            } else {
                // Whether the mediation SDK config has loaded decides below whether items with a
                // certain type id prefix stay eligible.
                boolean configLoaded = GMMediationAdSdk.configLoadSuccess();
                Map<String, Object> params = new HashMap<>();
                params.put(StringDecoder.decode(""), targetLayer);
                params.put(StringDecoder.decode(""), positionTag);
                params.put(StringDecoder.decode(""), this.placement.getChanceKey());
                params.put(StringDecoder.decode(""), this.placement.getChanceValue());
                params.put(StringDecoder.decode(""), configLoaded);
                // Records one analytics event per filtering with layer, position tag, chance key
                // and value, and the config-loaded flag.
                AnalyticsProvider.getAnalytics().record(StringDecoder.decode(""), params);
                List<ItemBean> items = new ArrayList<>(strategy);
                ListIterator<ItemBean> iterator = items.listIterator();

                while (iterator.hasNext()) {
                    ItemBean item = iterator.next();
                    String adTypeId = item.getAdTypeId();
                    // Items survive only with a type id in LookupTables.primarySet, this layer, a
                    // non-empty id, a positive cpm, and enablement in the native config.
                    if (adTypeId != null && LookupTables.primarySet.contains(adTypeId)) {
                        if (!configLoaded && adTypeId.startsWith(StringDecoder.decode(""))) {
                            iterator.remove();
                            continue;
                        }

                        if (item.getLayer() != targetLayer) {
                            iterator.remove();
                            continue;
                        }

                        String id = item.getId();
                        if (TextUtils.isEmpty(id)) {
                            iterator.remove();
                            continue;
                        }

                        if (item.getCpm() <= 0) {
                            iterator.remove();
                            continue;
                        }

                        String cType = item.getCType();
                        String idType = item.getIdType();
                        if (!AdConfigChecker.isItemEnabled(ParametersConfig.nativeConfigs, positionTag, id, cType, idType)) {
                            iterator.remove();
                        }
                        // The continue skips the removal below, which catches items with a null
                        // type id or one outside primarySet.
                        continue;
                    }

                    iterator.remove();
                }

                return items;
            }
        } else {
            return null;
        }
    }

    public int getState() {
        return this.state;
    }

    @SuppressLint("HandlerLeak")
    private class LoadHandler extends Handler {
        LoadHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            NativeAdLoader.PendingLoad pending;
            switch (message.what) {
                case 101:
                    if (message.obj != null) {
                        pending = (NativeAdLoader.PendingLoad) message.obj;
                        NativeAdLoader.this.onAttemptLoaded(pending.layer, pending.result, true, pending.fromCache, pending.silent);
                    }
                    break;
                case 102:
                    NativeAdLoader.this.postAttemptResult(message.arg1, (AdLoadResult) message.obj, true, false);
                    break;
                case 103:
                    NativeAdLoader.this.postStateMessage(message.arg1, true);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Carries onAttemptLoaded's arguments through the handler; its layer field holds the index
     * argument.
     */
    private static class PendingLoad {
        AdResult result;
        boolean fromCache;
        boolean silent;
        int layer;

        PendingLoad(int layer, @NonNull AdResult result, boolean fromCache, boolean silent) {
            this.layer = layer;
            this.result = result;
            this.fromCache = fromCache;
            this.silent = silent;
        }
    }
}
