/*
 * Runs one layer of splash ad loading. load either hands back an ad already waiting in its queue,
 * or filters the slot's candidate items for this layer, starts up to parallelNum AdLoader requests
 * and schedules a best-wait check. Loader callbacks arrive through handleAdResult, postFinish and
 * dispatchLoadedAd; when they come off the main thread they are reposted to MainHandler, so state
 * changes run on the main looper. After each result another loader may start from the remaining
 * candidates, up to loadDepth loaders, and finish settles the layer as loaded (103) or failed
 * (104) and notifies slotConfig.
 */
package zw.splash;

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
import com.privitro.new1.AdLoadResult;
import com.privitro.new1.LookupTables;
import com.privitro.sdk.PriviTroSdk;
import com.privitro.utils.AdEventTracker;
import com.privitro.utils.AdUtils;
import com.privitro.utils.ListUtils;
import com.privitro.zpinterstitialV2.AdQueue;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import zw.adconfig.AdConfigChecker;
import kotlin.Pair;
import app.device.AppLogger;
import app.analytics.AdEventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * 请求启动广告 处理一个启动广告的逻辑，如该启动广告的所有请求
 */
class SplashAdLoader implements AdViewListener {

    // 101: 待加载, 102: 加载中, 103: 已加载, 104: 失败
    private int state = 101;
    /**
     * Every AdLoader whose load call succeeded in the current round; cleared at the start of each
     * load, and its size is what loadDepth caps.
     */
    private List<AdLoader> loaders;
    /**
     * How many loaders load starts at once; the constructor default depends on position and may be
     * replaced by the layer config in load.
     */
    private int parallelNum;
    /**
     * Upper bound on loaders started in one round, counting the initial parallel batch and every
     * later one started by loadNext; candidates whose load call fails are not counted.
     */
    private int loadDepth;
    /**
     * Milliseconds after load at which the delayed best-wait check runs, and the age after which
     * checkBestWait settles for an ad already in the queue.
     */
    private long bestWaitTime;
    private Activity activity;
    /**
     * Queue of loaded ads: load first polls it for a prepared ad, dispatchLoadedAd adds fresh
     * ones, and getCachedAd hands them out.
     */
    private AdQueue adCache;
    private SplashAdManager.AdRecord adSlot;
    /**
     * Receives the outcome from finish: onEventEnd on success and onEventStart on failure.
     */
    private AdEventListener slotConfig;
    /**
     * Handed to each AdLoader as its timeout.
     */
    private long timeoutMillis;
    private AdSlotListener placement;
    /**
     * Set on every load call and used by reportLoadState to compute the reported duration.
     */
    private Long loadStartTime;
    private long startTime;
    /**
     * Main-looper handler that receives the reposted callbacks.
     */
    private final Handler handler;

    /**
     * Copy of the filtered items still to try; createLoader removes each picked item, so an item
     * is requested at most once per round.
     */
    private List<ItemBean> candidates;

    private String sceneTag;

    /**
     * Layer index; only items whose getLayer equals it survive filterItems, and it selects the
     * constructor defaults.
     */
    int position;

    void setSceneTag(String sceneTag) {
        this.sceneTag = sceneTag;
    }

    /**
     *
     * @param position 广告层级
     */
    SplashAdLoader(@NonNull AdEventListener config,
                   @NonNull SplashAdManager.AdRecord adSlot, int position) {
        // Defaults used until load reads a layer config; the branch below then overrides two of
        // them: layer 0 runs three requests in parallel, other layers two, both with a depth of
        // nine.
        this.parallelNum = 2;
        this.loadDepth = 6;
        this.bestWaitTime = 1000;
        this.timeoutMillis = 1500;
        this.adCache = new AdQueue();
        this.handler = new MainHandler();
        this.adSlot = adSlot;
        this.slotConfig = config;
        this.placement = adSlot.slot;
        this.position = position;
        loaders = new ArrayList<>();

        if(position!=0) {
            parallelNum = 2;
            loadDepth = 9;
        }else {
            parallelNum = 3;
            loadDepth = 9;
        }
    }




    /**
     * Forwards the click to the slot listener, then records it with the time since the ad view was
     * created as showTime.
     */
    @Override
    public void onAdClicked2(@NonNull AdView ad) {
        if (adSlot != null && adSlot.listener != null) {
            adSlot.listener.onAdClicked();
        }
        //埋点
        Pair<String, String> typeConfig = AdEventTracker.resolveEventNames(ad.getItemBean().getAdTypeId());
        long showTime = SystemClock.elapsedRealtime() - ad.getCreateTime();
        AdEventTracker.recordAdClick(ad.getAdPositionTag(), placement.getChanceValue(), ad.getAdId(), showTime, position, ad.getAdSource(), typeConfig.getFirst(), typeConfig.getSecond(), AdEventTracker.parseEventCode(ad.getItemBean().getName()));
    }

    /**
     * Forwards the close to the slot listener and records it through AdEventTracker.recordAdError
     * with the time since creation.
     */
    @Override
    public void onAdClosed(@NonNull AdView ad) {
        if (adSlot != null && adSlot.listener != null) {
            adSlot.listener.onAdClosed();
        }
        //埋点
        Pair<String, String> event = AdEventTracker.resolveEventNames(ad.getItemBean().getAdTypeId());
        long showTime = SystemClock.elapsedRealtime() - ad.getCreateTime();
        AdEventTracker.recordAdError(ad.getAdPositionTag(), placement.getChanceValue(), ad.getAdId(), showTime, position, ad.getAdSource(), event.getFirst(), event.getSecond());
    }

    /**
     * Reports the show to the SDK report and AdEventReporter, using the item name as the ecpm when
     * getRealEcpm is empty, marks the ad shown, then records the render duration since the ad's
     * load time and checks the show against the splash config for this placement.
     */
    @Override
    public void onAdShown(@NonNull AdView ad) {
        String ecpm = ad.getItemBean().getRealEcpm();
        if (TextUtils.isEmpty(ecpm)) {
            ecpm = ad.getItemBean().getName();
        }
        PriviTroSdk.getReport().onAdShow(2, ecpm, ad.getAdSource(), ad.getAdPositionTag(), ad.getAdStyle(), ad.getItemBean().getLayer(), ad.getItemBean().getCType(), placement.getChanceKey(), placement.getChanceValue());
        //上报广告显示
        AdEventReporter.reportAdShow(ecpm, ad.getItemBean().getrType(), ad.getAdSource(), ad.getAdPositionTag(), ad.getAdStyle(), ad.getItemBean().getLayer(), ad.getItemBean().getCType(), placement.getChanceKey(), placement.getChanceValue());
        ad.markShown();
        Pair<String, String> typeConfig = AdEventTracker.resolveEventNames(ad.getItemBean().getAdTypeId());
        long renderDuration = SystemClock.elapsedRealtime() - ad.getLoadTime();
        AdEventTracker.recordAdShowed(ad.getAdPositionTag(), placement.getChanceValue(), ad.getAdId(), ad.getTraceId(), renderDuration, position, ad.getAdSource(), typeConfig.getFirst(), typeConfig.getSecond(), AdEventTracker.parseEventCode(ecpm));
        AdConfigChecker.reportShowConfig(typeConfig.getSecond(), typeConfig.getFirst(), ParametersConfig.splashConfigs.get(placement.getAdPositionTag()), placement.getAdPositionTag(), ad.getItemBean());
    }

    /**
     * Reports the error first and only then tells the slot listener.
     */
    @Override
    public void onAdFailed(@NonNull AdView ad) {
        AdEventReporter.reportAdError(ad.getAdSource(), ad.getAdPositionTag(), ad.getAdStyle(), ad.getItemBean().getLayer(), ad.getItemBean().getCType(), placement.getChanceKey(), placement.getChanceValue());
        if (adSlot != null && adSlot.listener != null) {
            adSlot.listener.onAdFailed();
        }
    }

    /**
     * Returns to the waiting state so the busy guard in load no longer treats this layer as
     * loading.
     */
    void reset() {
        this.state = 101;
    }

    /**
     * 绑定新的广告位
     */
    void bindSlot(@NonNull SplashAdManager.AdRecord adSlot) {
        // placement and adSlot must be replaced together: the event reports read placement, while
        // createLoader and reportLoadState read adSlot.slot.
        this.placement = adSlot.slot;
        this.adSlot = adSlot;
    }

    /**
     * Only records the load event; this callback changes no loading state.
     */
    @Override
    public void onAdLoaded(@NonNull AdView ad) {
        AdEventTracker.recordAdPositionEvent(ad.getItemBean().getName(), ad.getItemBean().getrType(), ad.getAdSource(), ad.getAdPositionTag(), ad.getAdStyle(), ad.getItemBean().getLayer(), ad.getItemBean().getCType(), placement.getChanceKey(), placement.getChanceValue());
    }

    /**
     * Moves loader callbacks onto the main looper. Message 102 carries a result and starts the
     * next loader, 103 does the same for a finished loader, and 101 carries a PendingAd that is
     * dispatched as if it had arrived on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private class MainHandler extends Handler {

        public MainHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 102://结果
                    handleAdResult(msg.arg1, (AdLoadResult) msg.obj, true, false);
                    break;
                case 103:
                    postFinish(msg.arg1, true);
                    break;
                case 101:
                    Object obj = msg.obj;
                    if (obj != null) {
                        PendingAd pendingAd = (PendingAd) obj;
                        dispatchLoadedAd(pendingAd.index, pendingAd.ad, true, pendingAd.fromCache, pendingAd.silent);
                    }
                    break;
            }
        }

    }

    /**
     * Returns true when loading is under way or was settled from the queue, and false when no
     * candidate could be started (state 104). Example: five filtered items with parallelNum 3
     * start three loaders if each load call succeeds; an item whose load call fails is skipped and
     * the next weighted pick is tried.
     */
    public boolean load(Activity activity) {

        // Both clocks are reset before the busy check, so calling load again while loading moves
        // the best-wait baseline and the reported start time.
        startTime = SystemClock.elapsedRealtime();
        loadStartTime = SystemClock.elapsedRealtime();
        if (state == 102) {//如果现在正在加载,不进行新的加载
            return true;
        }
        state = 102;
        loaders.clear();
        AdView ad = (AdView) adCache.pollPrepared();
        // A queued ad settles the layer at once through the cache path of dispatchLoadedAd,
        // without any new request.
        if (ad != null) {//如果当前缓存有广告,则会跳过请求获取到的广告去获取缓存的广告
            ad.setFromCache(true);
            ad.setSceneTag(sceneTag);
            dispatchLoadedAd(0, ad, true, true, false);
            return true;
        }
        List<ItemBean> realIds = filterItems(placement.getAdRequestStrategy(), position);
        if (ListUtils.isListEmpty(realIds)) {//无可用的广告 需要结束这次任务
            state = 104;
            return false;
        }

        // 上报开始请求
        AdConfigChecker.onLayerRequest(placement.getAdPositionTag(), position);

        // A layer config, when present, replaces all four tuning values, including those set by
        // the constructor.
        ParameterBean.LayerConf layerConf = ParametersConfig.getLayerConfig(ParametersConfig.splashConfigs, placement.getAdPositionTag(), position);
        if(null != layerConf){
            this.parallelNum = layerConf.getParalNum();
            this.loadDepth = layerConf.getLoadDeep();
            this.bestWaitTime = layerConf.getBestWaitTime();
            this.timeoutMillis = layerConf.getTimeOut();
        }

        this.activity = activity;
        int loaderState = 0;
        this.candidates = realIds;
        // Counts started loaders and stops once the count reaches parallelNum or createLoader
        // gives up. Because the check follows the increment, one loader is still started whenever
        // any candidate loads, even with a parallelNum of zero or less.
        while (!ListUtils.isListEmpty(candidates)) {
            AdLoader loader = createLoader();
            if (loader != null) {
                ++loaderState;
                if (loaderState >= parallelNum) {
                    break;
                }
            } else {
                break;
            }
        }
        if (loaderState <= 0) {
            state = 104;
            return false;
        }

        // The deadline is set on the uptimeMillis clock; the check is skipped if the layer has
        // already settled by then.
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (isLoading()) {
                    checkBestWait();
                }
            }
        }, SystemClock.uptimeMillis() + bestWaitTime);

        //广告位开始加载
        AdEventReporter.reportLoadStart(placement.getAdPositionTag(), position, placement.getChanceKey(), placement.getChanceValue());
        return true;
    }

    public boolean isLoading() {
        return 102 == state;
    }

    public int getState() {
        return state;
    }

    /**
     * The round has ended only when no loader is both not timed out and in state 102, and none is
     * in state 103; finish then marks failure. Loaders that timed out in state 102 do not hold the
     * round open.
     */
    private boolean allLoadersFinished() {
        boolean finished = true;
        for (AdLoader il : loaders) {
            if (!il.timedOut && il.state == 102) {
                finished = false;
                break;
            } else if (il.state == 103) {
                finished = false;
                break;
            }
        }
        if (finished) {
            finish(false, false);
        }
        return finished;
    }

    /**
     * Acts only while loading and with at least one ad queued. It settles as loaded once more than
     * bestWaitTime has passed since startTime, or earlier if no loader is still requesting.
     * Example: with bestWaitTime 1000, an ad queued at 400 ms while another loader is still in
     * state 102 keeps waiting, and the timer posted by load checks again near 1000 ms.
     */
    private void checkBestWait() {
        if (!isLoading()) {
            return;
        }
        if (adCache.size() > 0 && !isLoaded()) {
            long now = SystemClock.elapsedRealtime();
            if (now - startTime > bestWaitTime) {
                finish(true, false);
            } else {
                boolean hasRequesting = false;
                for (AdLoader il : loaders) {
                    if (!il.timedOut && il.state == 102) {
                        hasRequesting = true;
                        break;
                    }
                }
                if (!hasRequesting) {
                    finish(true, false);
                }
            }
        }
    }



    /**
     * Runs after each loader result: it tries to start one replacement, then checks whether the
     * round is over, and does nothing once the layer has settled.
     */
    private void loadNext() {
        if (!isLoading()) {
            return;
        }
        createLoader();
        allLoadersFinished();
    }

    /**
     * Draws weighted picks until one AdLoader's load succeeds, and returns null when candidates
     * run out or loadDepth loaders already exist. Each pick is removed from candidates before its
     * load is attempted, so failed items are not retried.
     */
    private AdLoader createLoader() {
        ItemBean item;
        do {
            if (ListUtils.isListEmpty(candidates)) {
                return null;
            }
            if (loaders.size() >= loadDepth) {
                AppLogger.debug("", position + StringDecoder.decode("") + (loadDepth));
                return null;
            }
            item = AdUtils.pickWeightedItem(candidates);
            candidates.remove(item);
            AdLoader adLoader = new AdLoader(this, adSlot.slot, position, sceneTag);
            adLoader.setTimeoutMillis(timeoutMillis);
            if (adLoader.load(activity, item)) {
                loaders.add(adLoader);
                return adLoader;
            }
        } while (true);
    }

    /**
     * Ignores results marked fromCache. Off the main thread it reposts itself as message 102, so
     * loadNext only runs on the main looper; pos and result travel in the message.
     */
    public void handleAdResult(final int pos, @NonNull AdLoadResult result, boolean isMainLooper, boolean fromCache) {
        if (fromCache) {
            return;
        }
        if(isMainLooper){
            loadNext();
        }else {
            Message msg = handler.obtainMessage(102, result);
            msg.arg1 = pos;
            msg.sendToTarget();
        }

    }

    /**
     * Uses the same main-thread handoff as handleAdResult, via message 103.
     */
    public void postFinish(int pos, boolean isMainLooper) {
        if(isMainLooper){
            loadNext();
        }else {
            Message msg = handler.obtainMessage(103);
            msg.arg1 = pos;
            msg.sendToTarget();
        }

    }

    /**
     * Clears the activity reference and moves to 103 or 104. Each guard keeps the report and the
     * slotConfig callback from repeating when the same outcome is reached twice; fromCache only
     * changes the queue size that is reported.
     */
    private void finish(boolean fromBest, boolean fromCache) {
        activity = null;
        if (fromBest) {
            if (state != 103) {
                state = 103;
                reportLoadState(fromCache, 200);
                slotConfig.onEventEnd(this);
            }
        } else {
            if (state != 104) {
                state = 104;
                reportLoadState(fromCache, 201);
                slotConfig.onEventStart(this);
            }
        }
    }

    /**
     * Bundles the arguments of dispatchLoadedAd so they survive the handoff through message 101.
     */
    private static class PendingAd {
        int index;
        AdView ad;
        boolean fromCache;
        boolean silent;

        PendingAd(int index, @NonNull AdView ad, boolean fromCache, boolean silent) {
            this.index = index;
            this.ad = ad;
            this.fromCache = fromCache;
            this.silent = silent;
        }
    }

    /**
     * Ads from the queue settle the layer at once. Fresh ads are reported and added to adCache,
     * and then the best-wait rule decides whether to stop waiting for the others; a silent ad
     * triggers that check only while loading.
     */
    public void dispatchLoadedAd(int position, @NonNull AdView ad, boolean isMainLooper, boolean fromCache, boolean silent) {
        if(!isMainLooper){
            handler.obtainMessage(101, new PendingAd(position, ad, fromCache, silent)).sendToTarget();
            return;
        }
        if (!fromCache) {
            AdEventReporter.reportAttemptLoaded(ad.getAdSource(), ad.getAdPositionTag(), ad.getAdStyle(), ad.getItemBean().getLayer(), ad.getAdType(), placement.getChanceKey(), placement.getChanceValue(), silent);
        }
        if (fromCache) {
            finish(true, true);
            return;
        }
        adCache.add(ad);
        if (silent) {
            if (isLoading()) {
                checkBestWait();
            }
        } else {
            checkBestWait();
        }
    }

    public boolean isLoaded() {
        return 103 == state;
    }

    /**
     * Removes and returns the next prepared ad from the queue; the result may be null, as the null
     * check on pollPrepared in load expects.
     */
    public AdView getCachedAd() {
        return (AdView) adCache.pollPrepared();
    }

    /**
     * Returns null when the input is empty or the layer is disabled. Otherwise it returns a new
     * list, possibly empty, so candidates can be consumed without touching the slot's strategy
     * list. It also records an analytics event with the layer, tag, chance key and value, and
     * whether the mediation config has loaded.
     */
    @Nullable
    private List<ItemBean> filterItems(@Nullable List<ItemBean> items, int position) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        String tag = placement.getAdPositionTag();
        boolean isLayerAllowed = AdConfigChecker.isLayerEnabled(ParametersConfig.splashConfigs, tag, position);
        if (!isLayerAllowed) {
            return null;
        }
        boolean loadSuccess = GMMediationAdSdk.configLoadSuccess();
        Map<String, Object> param = new HashMap<>();
        param.put(StringDecoder.decode(""), position);
        param.put(StringDecoder.decode(""), tag);
        param.put(StringDecoder.decode(""), placement.getChanceKey());
        param.put(StringDecoder.decode(""), placement.getChanceValue());
        param.put(StringDecoder.decode(""), loadSuccess);
        AnalyticsProvider.getAnalytics().record(StringDecoder.decode(""), param);
        List<ItemBean> realIds = new ArrayList<>(items);
        ListIterator<ItemBean> iterator = realIds.listIterator();
        while (iterator.hasNext()) {
            ItemBean item = iterator.next();
            String adTypeId = item.getAdTypeId();
            // Keeps an item only if its type id is in the secondary lookup set, its layer matches,
            // it has a non-empty id and a positive cpm, and the config enables it; one type-id
            // prefix is also dropped while the mediation config has not loaded.
            if (adTypeId == null || !LookupTables.secondarySet.contains(adTypeId)) {
                iterator.remove();
                continue;
            }
            if (!loadSuccess && adTypeId.startsWith((StringDecoder.decode("")))) {
                iterator.remove();
                continue;
            }
            if (item.getLayer() != position) {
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
            boolean itemAllowed = AdConfigChecker.isItemEnabled(ParametersConfig.splashConfigs, tag, id, cType, idType);
            if (!itemAllowed) {
                iterator.remove();
                continue;
            }
        }
        return realIds;
    }

    /**
     * The queued-ad count is reported only for outcomes settled from the queue and stays zero
     * otherwise; the duration runs from the last load call.
     */
    private void reportLoadState(boolean fromCache, int state) {
        int count = 0;
        if (fromCache) {
            count = adCache.size();
        }
        String tag = adSlot.slot != null ? adSlot.slot.getAdPositionTag() : (StringDecoder.decode(""));
        String chanceTag = adSlot.slot == null ? null : adSlot.slot.getChanceValue();
        long duration = SystemClock.elapsedRealtime() - loadStartTime;
        AdEventTracker.recordAdRequest(tag, chanceTag, sceneTag, fromCache, count, String.valueOf(state), duration, position);
    }
}
