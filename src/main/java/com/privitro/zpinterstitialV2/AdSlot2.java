/*
 * Loads ads for one waterfall layer of a placement and reports when the layer has an ad ready or
 * has run out of items. load first hands back a cached ad; otherwise it filters the placement's
 * item list down to this layer, starts up to parallelNum InterstitialAdLoader requests and
 * schedules a delayed check. Each loader's result or failure comes back through dispatchResult or
 * dispatchFailure, which start the next item and may end the load. The state moves from 101 to 102
 * while loading, then to 103 when an ad is ready or 104 when there is none, and finishLoad tells
 * the FullScreenAdListener once per outcome. Ad lifecycle callbacks are forwarded to the session
 * listener and to the event trackers, and calls made off the main thread are reposted through a
 * main-looper handler.
 */
package com.privitro.zpinterstitialV2;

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
import com.privitro.new1.AdController;
import com.privitro.new1.AdLoadResult;
import com.privitro.new1.AdPlacement;
import com.privitro.new1.LookupTables;
import com.privitro.sdk.PriviTroSdk;
import com.privitro.utils.AdEventTracker;
import com.privitro.utils.AdUtils;
import com.privitro.utils.ListUtils;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import zw.adconfig.AdConfigChecker;
import app.analytics.AdEventReporter;
import kotlin.Pair;
import app.device.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * 广告请求缓存器
 * 请求某一层级的广告并把这些广告的加载顺序、缓存都管理起来
 * 在load后直到请求完成前，再次load会直接返回true
 */
class AdSlot2 implements AdListener {
    /**
     * Set on every load call, even one that returns early because a load is already running;
     * fillQueue measures bestWaitTime from it.
     */
    private long lastLoadMillis;
    //状态
    private int state = 101;
    /**
     * Maximum number of loaders started by load itself; the constructor and any layer config
     * replace this default.
     */
    private int parallelNum = 2;
    /**
     * Caps the loaders started during one load, counting both those load starts and those loadNext
     * adds later, because loadingItems is only cleared when a new load begins.
     */
    private int loadDepth = 6;
    /**
     * Milliseconds after load before a cached ad ends the load even while other loaders are still
     * running; also the delay of the check that load schedules.
     */
    private long bestWaitTime = 1000L;
    /**
     * Timeout handed to each InterstitialAdLoader this slot creates.
     */
    private long timeoutMillis = 1500L;
    private String sceneTag;
    private FullScreenAdListener adPosition;
    //层级
    int layer;
    /**
     * Baseline for the duration sent by reportLoadResult; load sets it together with
     * lastLoadMillis.
     */
    private Long startTime;

    //已提前请求好的
    private AdQueue adCache = new AdQueue();

    private InterstitialAdController.AdSession session;
    //此层级生效的Config配置
    private InterstitialListener2 adConfig;
    //临时变量，加载期间持有的Activity
    private Activity activity;
    //待请求的广告项
    private List<ItemBean> pendingItems;
    //进行中/超时请求的列表
    private List<InterstitialAdLoader> loadingItems;

    /**
     * Layer 0 starts three requests in parallel and deeper layers two; both get a depth of nine,
     * replacing the field defaults until a layer config overrides them in load.
     */
    AdSlot2(@NonNull FullScreenAdListener fullScreenListener, @NonNull InterstitialAdController.AdSession session, int layer) {
        this.session = session;
        this.adPosition = fullScreenListener;
        adConfig = session.adData;
        this.layer = layer;
        loadingItems = new ArrayList<>();
        if (0 != layer) {
            parallelNum = 2;
            loadDepth = 9;
        } else {
            parallelNum = 3;
            loadDepth = 9;
        }
    }

    /**
     * 检查是否已没有进行中的请求，若是则按加载失败结束
     */
    private boolean isAllLoaded() {
        boolean hasError = false;
        for (InterstitialAdLoader loader : loadingItems) {
            // A loader still counts as pending when it is in state 102 and its timeout has not
            // fired, or when it is in state 103; because && binds tighter than ||, a loader in
            // state 103 counts whether or not it timed out.
            if (!loader.timeoutFired && loader.state == 102 || loader.state == 103) {
                hasError = true;
                break;
            }
        }
        // With nothing pending the load ends without an ad; the method returns true in exactly
        // that case.
        if (!hasError) {
            //如果所有的广告都加载失败了
            finishLoad(false, false);
        }
        return !hasError;
    }

    private void fillQueue() {
        // Acts only during a load, since the delayed check posted by load may arrive after the
        // load has already ended.
        if (!isLoading()) return;

        //有可用广告
        boolean hasAddLoad = false;
        // With an ad cached, the load ends as ready once more than bestWaitTime has passed or once
        // no loader is still in flight. Example: with bestWaitTime 1000, an ad cached 1200 ms
        // after load ends the load at once, while one cached at 300 ms with another loader still
        // in state 102 waits. With an empty cache nothing happens here.
        if (adCache.size() > 0 && !isFailedState()) {
            if (SystemClock.elapsedRealtime() - lastLoadMillis > bestWaitTime) {
                finishLoad(true, false);
                return;
            }
            for (InterstitialAdLoader loader : loadingItems) {
                if (!loader.timeoutFired && loader.state == 102) {
                    hasAddLoad = true;
                    break;
                }
            }
            if (!hasAddLoad) {
                finishLoad(true, false);
            }
            return;
        }
    }

    /**
     * Starts the next request and keeps trying further items whenever a loader's load call refuses
     * one; returns null once no items are left or loadDepth loaders have been started.
     */
    private InterstitialAdLoader loadOneItem() {
        while (true) {
            if (ListUtils.isListEmpty(pendingItems)) return null;
            //超过加载的上限
            if (loadingItems.size() >= loadDepth) {
                AppLogger.debug("", layer + StringDecoder.decode("") + loadDepth);
                return null;
            }
            // Each picked item leaves pendingItems whether or not its load starts, so an item is
            // tried at most once per load.
            ItemBean itemBean = AdUtils.pickWeightedItem(pendingItems);
            pendingItems.remove(itemBean);
            InterstitialAdLoader adLoader = new InterstitialAdLoader(this, session.adData, layer, sceneTag);
            adLoader.setTimeoutMillis(timeoutMillis);
            if (adLoader.load(activity, itemBean)) {
                // Only loaders whose load started are tracked, so refused items don't count toward
                // loadDepth.
                loadingItems.add(adLoader);
                return adLoader;
            }
        }
    }

    @Override
    public void onAdImpressed(@NonNull RewardNativeAd ad) {
        // An impression goes through the full show reporting in reportAdShow.
        reportAdShow((RewardNativeAd) ad);
    }

    @Override
    public void onAdFailed(@NonNull RewardNativeAd ad) {

        AdEventReporter.reportAdError(ad.getAdSource(), ad.getAdPositionTag(), ad.getAdType(), ad.getItemBean().getLayer(), ad.getItemBean().getCType(), adConfig.getChanceKey(), adConfig.getChanceValue());
        if (session != null) {
            //设置回调 Failed
            if (session.listener != null)
                session.listener.onAdFailed();
        }
    }

    @Override
    public void onAdLoaded(@NonNull RewardNativeAd ad) {
        // A loaded callback reaches the session listener as a reward, plus a detail map when the
        // listener also implements ImpressionDetailListener.
        if (session != null) {
            //设置回调
            if (session.listener != null) {
                //回调广告奖励
                session.listener.onAdRewarded();
                if (session.listener instanceof ImpressionDetailListener) {
                    ((ImpressionDetailListener) session.listener).onAdShowDetail(AdUtils.buildDetailMap(ad, adConfig.getChanceKey(), adConfig.getChanceValue()));
                }
            }
        }

        Pair<String, String> adTypeConfig = AdEventTracker.resolveEventNames(ad.getItemBean().getAdTypeId());
        // The reported duration is the time elapsed since the ad's getExpireTime value.
        AdEventTracker.recordAdShow(ad.getAdPositionTag(), adConfig.getChanceValue(), ad.getAdId(), SystemClock.elapsedRealtime() - ad.getExpireTime(), layer, ad.getAdSource(), adTypeConfig.getFirst(), adTypeConfig.getSecond());

    }

    @Override
    public void onAdClosed(@NonNull RewardNativeAd ad) {
        reportAdClosed((RewardNativeAd) ad);
    }

    @Override
    public void onAdClicked2(@NonNull RewardNativeAd ad) {
        if (session != null) {
            //设置回调
            if (session.listener != null) {
                session.listener.onAdClicked();
                if (session.listener instanceof ImpressionDetailListener) {
                    ((ImpressionDetailListener) session.listener).onAdPreparedDetail(AdUtils.buildDetailMap(ad, adConfig.getChanceKey(), adConfig.getChanceValue()));
                }
            }
        }
        Pair<String, String> adTypeConfig = AdEventTracker.resolveEventNames(ad.getItemBean().getAdTypeId());
        // The click is recorded with an event code parsed from the item name.
        AdEventTracker.recordAdClick(ad.getAdPositionTag(), adConfig.getChanceValue(), ad.getAdId(), SystemClock.elapsedRealtime() - ad.getExpireTime(), layer, ad.getAdSource(), adTypeConfig.getFirst(), adTypeConfig.getSecond(), AdEventTracker.parseEventCode(ad.getItemBean().getName()));
    }

    public void reportAdClosed(@NonNull RewardNativeAd ad) {
        if (session != null) {
            //设置回调
            if (session.listener != null) {
                session.listener.onAdClosed();
            }
        }
        Pair<String, String> adTypeConfig = AdEventTracker.resolveEventNames(ad.getItemBean().getAdTypeId());
        // The close is recorded through recordAdError, with the time elapsed since getExpireTime.
        AdEventTracker.recordAdError(ad.getAdPositionTag(), adConfig.getChanceValue(), ad.getAdId(), SystemClock.elapsedRealtime() - ad.getExpireTime(), layer, ad.getAdSource(), adTypeConfig.getFirst(), adTypeConfig.getSecond());
    }

    /**
     * Returning to 101 lets a later load start a new round even when the state is still 102.
     */
    void resetState() {
        this.state = 101;
    }

    /**
     * Swaps in another session, so later callbacks and reports use its listener and placement
     * data.
     */
    void bindAdHolder(@NonNull InterstitialAdController.AdSession session) {
        this.adConfig = session.adData;
        this.session = session;
    }

    public void reportAdShow(@NonNull RewardNativeAd ad) {
        String ecpm = ad.getItemBean().getRealEcpm();
        // When the real ecpm is empty, the item name is reported in its place.
        ecpm = TextUtils.isEmpty(ecpm) ? ad.getItemBean().getName() : ecpm;
        PriviTroSdk.getReport().onAdShow(1, ecpm, ad.getAdSource(), ad.getAdPositionTag(), ad.getAdType(), ad.getItemBean().getLayer(), ad.getItemBean().getCType(), adConfig.getChanceKey(), adConfig.getChanceValue());
        AdEventReporter.reportAdShow(ecpm, ad.getItemBean().getrType(), ad.getAdSource(), ad.getAdPositionTag(), ad.getAdType(), ad.getItemBean().getLayer(), ad.getItemBean().getCType(), adConfig.getChanceKey(), adConfig.getChanceValue());
        // The ad is resumed only after both show reports have gone out.
        ad.resume();

        Pair<String, String> adTypeConfig = AdEventTracker.resolveEventNames(ad.getItemBean().getAdTypeId());
        // This duration is measured from the ad's load time.
        AdEventTracker.recordAdShowed(ad.getAdPositionTag(), adConfig.getChanceValue(), ad.getAdId(), ad.getAdId(), SystemClock.elapsedRealtime() - ad.getLoadTime(), layer, ad.getAdSource(), adTypeConfig.getFirst(), adTypeConfig.getSecond(), AdEventTracker.parseEventCode(ecpm));

        // Also checks the shown item against this position's interstitial parameters.
        AdConfigChecker.reportShowConfig(adTypeConfig.getSecond(), adTypeConfig.getFirst(), ParametersConfig.interstitialConfigs.get(adConfig.getAdPositionTag()), adConfig.getAdPositionTag(), ad.getItemBean());
    }

    public void onAdEvent(@NonNull RewardNativeAd ad) {
        AdEventTracker.recordAdPositionEvent(ad.getItemBean().getName(),
                ad.getItemBean().getrType(), ad.getAdSource(), ad.getAdPositionTag(), ad.getAdType(), ad.getItemBean().getLayer(), ad.getItemBean().getCType(), adConfig.getChanceKey(), adConfig.getChanceValue());
    }

    void setSceneTag(String sceneTag) {
        this.sceneTag = sceneTag;
    }

    public boolean load(Activity activity) {
        // Both timestamps are refreshed before the state check, so a repeated call during loading
        // restarts the bestWaitTime window and the reported duration.
        lastLoadMillis = SystemClock.elapsedRealtime();
        startTime = SystemClock.elapsedRealtime();
        // A load already in progress is reported as success without starting anything new.
        if (this.state == 102)
            return true;
        this.state = 102;
        // Loaders from the previous round are dropped, so loadDepth and isAllLoaded only see this
        // round.
        loadingItems.clear();

        //优先取缓存
        RewardNativeAd readyAd = (RewardNativeAd) adCache.pollPrepared();
        // A cached ad ends the load at once: showAd with isLoading true calls finishLoad(true,
        // true), which moves to 103 and reports the cache count without putting this ad back into
        // the cache.
        if (null != readyAd) {
            readyAd.setAutoRefresh(true);
            readyAd.setPositionTag(sceneTag);
            showAd(0, readyAd, true, true, false);
            return true;
        }

        //获取此层级的广告
        List<ItemBean> defaultList = adConfig.getAdRequestStrategy();
        List<ItemBean> itemBeanList = filterItems(defaultList, layer);
        // With no usable items the layer goes straight to 104 without notifying the
        // FullScreenAdListener.
        if (ListUtils.isListEmpty(itemBeanList)) {
            this.state = 104;
            return false;
        }
        AdConfigChecker.onLayerRequest(adConfig.getAdPositionTag(), layer);
        ParameterBean.LayerConf layerConf = ParametersConfig.getLayerConfig(ParametersConfig.interstitialConfigs, adConfig.getAdPositionTag(), layer);
        // A per-layer config, when present, replaces all four tuning values for this load and
        // later ones.
        if (null != layerConf) {
            parallelNum = layerConf.getParalNum();
            loadDepth = layerConf.getLoadDeep();
            bestWaitTime = layerConf.getBestWaitTime();
            timeoutMillis = layerConf.getTimeOut();
        }
        this.activity = activity;
        this.pendingItems = itemBeanList;

        //加载实际seq列表数量的广告，不超过并行上限
        int loadCount = 0;
        // Example: layer 0 with parallelNum 3 and five usable items starts three loaders here, and
        // the other two wait for loadNext after results come in.
        while (true) {
            if (ListUtils.isListEmpty(pendingItems)) break;
            InterstitialAdLoader loader = loadOneItem();
            if (loader == null) break;

            loadCount++;
            if (loadCount >= parallelNum)
                break;
        }
        // If no loader started, for example because every item was refused, the layer fails to
        // 104, again without notifying the listener.
        if (loadCount <= 0) {
            //一个请求都未能发起
            this.state = 104;
            return false;
        }

        // The delayed check gives fillQueue a chance to end the load around bestWaitTime even if
        // no loader reports by then.
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (isLoading()) {
                    fillQueue();
                }
            }
        }, SystemClock.uptimeMillis() + bestWaitTime);
        AdEventReporter.reportLoadStart(adConfig.getAdPositionTag(), layer, adConfig.getChanceKey(), adConfig.getChanceValue());
        return true;
    }

    /**
     * Each reported result or failure starts one more item, still capped by loadDepth; isAllLoaded
     * then ends the load without an ad if no loader is still pending.
     */
    private void loadNext() {
        if (!isLoading()) return;
        loadOneItem();
        isAllLoaded();
    }


    public boolean isLoading() {
        return 102 == state;
    }

    public int getState() {
        return state;
    }

    /**
     * True in state 103, the state finishLoad sets when an ad is ready.
     */
    public boolean isFailedState() {
        return 103 == state;
    }


    @SuppressLint("HandlerLeak")
    private class MainHandler extends Handler {
        MainHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 102:
                    dispatchResult(msg.arg1, (AdLoadResult) msg.obj, true, false);
                    break;
                case 103:
                    dispatchFailure(msg.arg1, true);
                    break;
                case 101:
                    // PendingShow.cancelled carries showAd's isLoading flag and keepLoading its
                    // shouldFill flag, so the repost passes them back in the same order.
                    PendingShow pendingShow = (PendingShow) msg.obj;
                    if (pendingShow != null) {
                        showAd(pendingShow.index, pendingShow.ad, true,
                                pendingShow.cancelled, pendingShow.keepLoading);
                    }
                    break;
            }
        }
    }

    /**
     * Created with each instance, before the constructor body runs.
     */
    private final Handler handler = new MainHandler();

    private static class PendingShow {
        int index;
        RewardNativeAd ad;
        boolean cancelled;
        boolean keepLoading;

        PendingShow(int index, @NonNull RewardNativeAd ad, boolean cancelled, boolean keepLoading) {
            this.index = index;
            this.ad = ad;
            this.cancelled = cancelled;
            this.keepLoading = keepLoading;
        }
    }

    private void finishLoad(boolean hasAd, boolean alreadyShown) {
        // Drops the Activity held during loading, whichever way the load ends.
        activity = null;
        if (hasAd) {
            // Each outcome is reported and announced once, and a repeated call in the same state
            // does nothing: ready reports code 200 and calls onFullScreenReady, while no ad
            // reports code 201 and calls onFullScreenShow.
            if (state != 103) {
                state = 103;
                reportLoadResult(alreadyShown, 200);
                adPosition.onFullScreenReady(this);
            }
        } else {
            if (state != 104) {
                state = 104;
                reportLoadResult(alreadyShown, 201);
                adPosition.onFullScreenShow(this);
            }
        }
    }

    @Override
    public void onAdShown(@NonNull RewardNativeAd ad) {
        if (session != null) {
            //设置回调
            if (session.listener != null) {
                // The shown callback reaches the session listener as onAdVideoSkipped.
                session.listener.onAdVideoSkipped();
            }
        }
    }

    /**
     * A true isLoading argument drops the call. Off the main thread the result is reposted as
     * message 102 and comes back here with onMainThread true; on the main thread only loadNext
     * runs.
     */
    public void dispatchResult(int index, @NonNull AdLoadResult adLoadResult, boolean onMainThread, boolean isLoading) {
        if (isLoading) return;
        if (!onMainThread) {
            Message msg = handler.obtainMessage(102, adLoadResult);
            msg.arg1 = index;
            msg.sendToTarget();
        } else {
            this.loadNext();
        }
    }

    /**
     * Uses the same repost pattern as dispatchResult, with message 103.
     */
    public void dispatchFailure(int index, boolean onMainThread) {
        if (!onMainThread) {
            Message msg = handler.obtainMessage(103);
            msg.arg1 = index;
            msg.sendToTarget();
        } else {
            this.loadNext();
        }
    }

    /**
     * Off the main thread the call is reposted as message 101. With isLoading true the ad ends the
     * load as ready directly and is not cached; otherwise it is cached and fillQueue decides
     * whether the load can end now.
     */
    public void showAd(int index, @NonNull RewardNativeAd ad, boolean onMainThread,
                       boolean isLoading, boolean shouldFill) {
        if (!onMainThread) {
            handler.obtainMessage(101,
                    new PendingShow(index, ad, isLoading, shouldFill)).sendToTarget();
        } else {
            if (isLoading) {
                finishLoad(true, true);
                return;
            }
            adCache.add(ad);
            if (shouldFill) {
                if (state == 102) {
                    fillQueue();
                }
            } else {
                fillQueue();
            }
        }
    }


    /**
     * Takes the next prepared ad out of the cache, or null when there is none; load's cache check
     * uses the same poll.
     */
    public RewardNativeAd getCachedAd() {
        return (RewardNativeAd) adCache.pollPrepared();
    }


    /**
     * 过滤出此层级可用的广告项
     */
    @Nullable
    private List<ItemBean> filterItems(@Nullable List<ItemBean> originList, int layer) {
        // Null means there is nothing to load, and load treats null and an empty list alike.
        if (null == originList || originList.isEmpty()) {
            return null;
        }
        //广告位id
        String adPositionId = adConfig.getAdPositionTag();
        //黑名单
        if (!AdConfigChecker.isLayerEnabled(ParametersConfig.interstitialConfigs, adPositionId, layer)) {
            return null;
        }

        //初始化状态
        boolean hasConfiged = GMMediationAdSdk.configLoadSuccess();

        // Records one analytics event per filtering pass, carrying the layer, the position, the
        // chance key and value, and whether the mediation config has loaded.
        Map<String, Object> attr = new HashMap<>();
        attr.put(StringDecoder.decode(""), layer);
        attr.put(StringDecoder.decode(""), adPositionId);
        attr.put(StringDecoder.decode(""), adConfig.getChanceKey());
        attr.put(StringDecoder.decode(""), adConfig.getChanceValue());
        attr.put(StringDecoder.decode(""), hasConfiged);
        AnalyticsProvider.getAnalytics().record(StringDecoder.decode(""), attr);

        // Works on a copy, so removals here and later in loadOneItem leave the config's own list
        // unchanged.
        List<ItemBean> filterItems = new ArrayList<>(originList);
        for (ListIterator<ItemBean> itemIterator = filterItems.listIterator(); itemIterator.hasNext(); ) {
            ItemBean item = itemIterator.next();

            String adTypeId = item.getAdTypeId();
            //异常数据过滤
            if (null == adTypeId || !LookupTables.tertiarySet.contains(adTypeId)) {
                itemIterator.remove();
                continue;
            }

            // While the mediation SDK config has not loaded, type ids with a certain prefix are
            // dropped too.
            boolean success = hasConfiged;
            if (!success && adTypeId.startsWith(StringDecoder.decode(""))) {
                itemIterator.remove();
                continue;
            }

            //广告资源加载所属层
            int itemLayer = item.getLayer();

            // Remaining items must also match this layer, have a non-empty id, have a positive cpm
            // and pass the per-item check for this position; an item on the right layer with cpm 0
            // is still dropped.
            if (itemLayer != layer) {
                itemIterator.remove();
                continue;
            }

            //广告资源原始id
            String adItemId = item.getId();
            if (TextUtils.isEmpty(adItemId)) {
                itemIterator.remove();
                continue;
            }

            //广告资源的ecpm
            if (item.getCpm() <= 0) {
                itemIterator.remove();
                continue;
            }
            String sourceId = item.getCType();
            String quoteKey = item.getIdType();
            if (!AdConfigChecker.isItemEnabled(ParametersConfig.interstitialConfigs, adPositionId, adItemId, sourceId, quoteKey)) {
                itemIterator.remove();
                continue;
            }
        }

        // The result may be empty when every item was removed.
        return filterItems;
    }

    private void reportLoadResult(boolean hasCache, int code) {
        int cacheCount = 0;
        // The cache count is sent only when hasCache, finishLoad's alreadyShown, is true;
        // otherwise it is 0.
        if (hasCache) {
            cacheCount = adCache.size();
        }
        AdPlacement placement = session.adData;
        // Falls back to a default tag and a null chance value when the session has no placement
        // data.
        String adPositionTag = placement != null ? placement.getAdPositionTag() : StringDecoder.decode("");
        AdPlacement placement2 = session.adData;
        String chanceTag = placement2 != null ? placement2.getChanceValue() : null;
        // The duration is measured from startTime, which the latest load call set.
        AdEventTracker.recordAdRequest(adPositionTag, chanceTag, sceneTag, hasCache, cacheCount, String.valueOf(code), SystemClock.elapsedRealtime() - startTime, layer);
    }

}
