/*
 * Loads one ad of a configured type through one of several ad SDKs and reports the outcome to an
 * AdSlot2 listener. load() records the start time and checks the activity, then loadByAdType()
 * turns the item's adTypeId into an index, marks the loader as loading and calls the matching
 * SDK-specific loader, arming a main-thread timeout once a request is out. The SDK load callbacks
 * either wrap the loaded ad in a BaseInterstitialAd, route its show, click, reward and close
 * events to that wrapper and call finishLoad(), or call reportError(). Both end points set the
 * shared state field, send analytics and notify adListener, keyed by this loader's hashCode(). The
 * currentAd and currentBean fields are read from these asynchronous callbacks, so they act as
 * state shared across the whole load.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.new1.AdLoadResult;
import com.privitro.utils.AdEventTracker;
import com.privitro.utils.AdSlotOptions;
import com.privitro.utils.AdUtils;
import com.privitro.utils.DimenUtils;
import com.privitro.utils.ListUtils;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeListener;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zw.adconfig.AdConfigChecker;
import zw.MintegralSdkCheck;
import app.analytics.AdEventReporter;
import zw.rewardvideo.MbRewardVideoFactory;
import kotlin.Pair;

/**
 * 按广告类型加载插屏 / 全屏视频 / 激励视频等广告，并把加载结果回调给外层。
 */
class InterstitialAdLoader {

    /**
     * Scene tag that finishLoad() attaches to the loaded ad through setPositionTag(). It is also
     * sent as the scene field of the detailed analytics event.
     */
    private final String sceneTag;
    /**
     * Receives the three outcomes of a load: dispatchFailure() from the timeout, dispatchResult()
     * from reportError() and showAd() from finishLoad(). It is also added as a listener on the
     * wrapper built for the loaded ad. This loader is identified to it by this.hashCode().
     */
    private final AdSlot2 adListener;
    /**
     * Supplies the position tag given to every wrapper and the chance key and value sent with
     * request and result events. reportAnalytics() handles null here, but the loaders and
     * reportError() call it without a check.
     */
    private InterstitialListener2 placement;
    /**
     * The item being loaded. loadByAdType() sets it before any SDK call, because reportError() and
     * the analytics calls read it from callbacks that may run synchronously or later.
     */
    ItemBean currentBean;
    /**
     * Wrapper for the ad currently loaded or pending. The SDK listeners read this field when they
     * fire rather than capturing a local, so a callback forwards to whatever wrapper the loader
     * holds at that moment. The null checks cover callbacks that arrive before a wrapper has been
     * assigned.
     */
    private BaseInterstitialAd currentAd;
    /**
     * Passed unchanged to the result reporter and to the detailed analytics event.
     */
    private int sourceType;

    // 101 空闲，102 加载中，103 加载成功，104 加载失败
    int state = 101;

    // 超时相关
    private long timeoutMillis = 1500;
    /**
     * Bound to the main looper, so the timeout runnable runs on the main thread whichever thread
     * calls load().
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when the timeout finds the load still at 102. Nothing here clears it, so a later success
     * or failure is reported with the flag set to true.
     */
    boolean timeoutFired = false;
    /**
     * Uptime of the latest successful load. Only the TT full-screen and interaction loaders write
     * it.
     */
    private long loadTimeMillis = 0;
    /**
     * elapsedRealtime() at the start of load(). Because it is a boxed Long, reportAnalytics() must
     * not run before load() assigns it; subtracting a null Long throws NullPointerException.
     */
    private Long startTime;

    /**
     * Code that load() records when no SDK request was started, for example for an unknown ad type
     * or an SDK whose config has not loaded.
     */
    private static final int CODE_BIZCODE_TRANSFORM_FAIL = 90000;

    /**
     * Stores its arguments and does nothing else. No SDK work happens until load().
     */
    InterstitialAdLoader(@NonNull AdSlot2 adListener, @NonNull InterstitialListener2 placement, int sourceType, String sceneTag) {
        this.sceneTag = sceneTag;
        this.adListener = adListener;
        this.placement = placement;
        this.sourceType = sourceType;
    }

    /**
     * loadByAdType() reads this when it arms the timeout, so it must be set before load() to
     * affect that load. Zero or a negative value disables the timeout; the default is 1500 ms.
     */
    void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Starts one load and returns whether an SDK request was started. The ad itself arrives later
     * through finishLoad() or reportError(); the return value says only whether the request went
     * out.
     */
    boolean load(Activity activity, @NonNull ItemBean itemBean) {
        // This must come first, because both failure branches below call reportAnalytics(), which
        // subtracts startTime from the current time.
        startTime = SystemClock.elapsedRealtime();
        // A null or finishing activity fails at once: state becomes 104 and analytics records code
        // 30007. Nothing is dispatched to adListener, so the caller learns of this only from the
        // false return.
        if (activity == null || activity.isFinishing()) {
            state = 104;
            reportAnalytics(itemBean, 30007, 88888, false);
            return false;
        }
        boolean started = loadByAdType(activity, itemBean);
        // When no loader started, the 90000 code is recorded. loadByAdType() has already set state
        // to 104 in that case.
        if (!started) {
            reportAnalytics(itemBean, CODE_BIZCODE_TRANSFORM_FAIL, 88888, false);
        }
        // Runs after loadByAdType() because that method assigns currentBean, which this call
        // reads. It runs whether or not a request started.
        AdConfigChecker.reportPositionUsage(placement.getAdPositionTag(), currentBean);

        return started;
    }

    /**
     * Chooses a loader from the adTypeId, starts it and arms the timeout. Void loaders count as
     * started as soon as they return, even if they failed synchronously through reportError(). The
     * GM loaders, the Sigmob loaders and loadSigmobRewardVideo() return their own result.
     */
    private boolean loadByAdType(Activity activity, @NonNull ItemBean itemBean) {
        boolean started = false;
        // adTypeId must be non-null, because hashCode() below would throw a NullPointerException
        // otherwise.
        String adTypeId = itemBean.getAdTypeId();
        // Assigned before the request event and before any loader, because a loader may call
        // reportError() synchronously and that method reads currentBean.
        currentBean = itemBean;

        // 上报广告请求
        AdEventReporter.reportRequest(
            itemBean.getId(),
            placement.getAdPositionTag(),
            adTypeId,
            itemBean.getLayer(),
            itemBean.getCType(),
            placement.getChanceKey(),
            placement.getChanceValue()
        );

        // 先按 hashCode 定位，再比较字符串，得到广告类型序号
        int typeIndex;
        // hashCode() picks a candidate case and equals() confirms it, since different strings can
        // share a hash. Both a listed hash whose string does not match and a hash that is not
        // listed give -1.
        switch (adTypeId.hashCode()) {
            case -2041771492:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            case -1693300235:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case -1693240653:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case -1064098269:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 14 : -1;
                break;
            case -1064098260:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 12 : -1;
                break;
            case -1064098121:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 25 : -1;
                break;
            case -902481946:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 24 : -1;
                break;
            case -902481805:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 19 : -1;
                break;
            case -863515466:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 29 : -1;
                break;
            case -863515457:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 26 : -1;
                break;
            case -863515318:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 23 : -1;
                break;
            case -863515177:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 22 : -1;
                break;
            case -860228780:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 8 : -1;
                break;
            case -860219822:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 17 : -1;
                break;
            case -689746432:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 9 : -1;
                break;
            case 92694657:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 10 : -1;
                break;
            case 102337371:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 13 : -1;
                break;
            case 102337380:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 11 : -1;
                break;
            case 102337660:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 18 : -1;
                break;
            case 110678851:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            case 110678860:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case 110679140:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 15 : -1;
                break;
            case 110798015:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 7 : -1;
                break;
            case 110798024:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 6 : -1;
                break;
            case 110798304:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 16 : -1;
                break;
            case 1129590757:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 5 : -1;
                break;
            case 1372701037:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 20 : -1;
                break;
            case 1372701038:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 21 : -1;
                break;
            case 1966166504:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 27 : -1;
                break;
            case 1966226086:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 28 : -1;
                break;
            default:
                typeIndex = -1;
                break;
        }

        // set before the loaders run, so a failure that they report at once (104) stands
        this.state = 102;
        // Indexes 0 to 29 select a loader. The pairs 1/2, 4/5, 7/8, 9/10, 16/17, 20/21 and 27/28
        // each share one, and 26 reaches the same request as 27/28 through loadGmFullVideo(). For
        // example, a Ks type whose id does not parse runs reportError(), which sets state to 104,
        // and is still counted as started. Index -1 falls to default and leaves started false.
        switch (typeIndex) {
            case 0:
                loadTtInteraction(activity, itemBean);
                started = true;
                break;
            case 1:
            case 2:
                loadTtFullScreen(itemBean);
                started = true;
                break;
            case 3:
                loadTtFullScreenVideo(itemBean);
                started = true;
                break;
            case 4:
            case 5:
                loadGdtNativeAd(itemBean);
                started = true;
                break;
            case 6:
                loadGdtInterstitial(activity, itemBean);
                started = true;
                break;
            case 7:
            case 8:
                loadGdtInterstitialAd(activity, itemBean);
                started = true;
                break;
            case 9:
            case 10:
                loadKsNative(itemBean);
                started = true;
                break;
            case 11:
                loadKsFullScreenVideo(itemBean);
                started = true;
                break;
            case 12:
                loadMbInterstitialVideo(itemBean);
                started = true;
                break;
            case 13:
                loadKsInterstitial(activity, itemBean);
                started = true;
                break;
            case 14:
                loadMbInterstitial(itemBean);
                started = true;
                break;
            case 15:
                loadTtRewardVideo(itemBean);
                started = true;
                break;
            case 16:
            case 17:
                loadGdtRewardVideo(itemBean);
                started = true;
                break;
            case 18:
                loadKsRewardVideo(itemBean);
                started = true;
                break;
            case 19:
                // This loader, the GM loaders and loadSigmobNative() decide started themselves.
                // false comes from an SDK readiness check, or for Sigmob reward from the SDK's own
                // loadAd() result.
                started = loadSigmobRewardVideo(activity, itemBean);
                break;
            case 20:
            case 21:
                loadMbRewardVideo(activity, itemBean);
                started = true;
                break;
            case 22:
                started = loadGmRewardVideo(activity, itemBean);
                break;
            case 23:
                started = loadGmNative(activity, itemBean);
                break;
            case 24:
                started = loadSigmobNative(activity, itemBean);
                break;
            case 25:
                loadMbNative(activity, itemBean);
                started = true;
                break;
            case 26:
                started = loadGmFullVideo2(activity, itemBean);
                break;
            case 27:
            case 28:
                started = loadGmFullVideo(activity, itemBean);
                break;
            case 29:
                started = loadGmInterstitial(activity, itemBean);
                break;
            default:
                break;
        }

        // The timeout is armed only when a request went out and timeoutMillis is positive.
        // Example: a load started at uptime 10000 with the default 1500 ms is checked at 11500. If
        // finishLoad() or reportError() has moved state off 102 by then, the runnable does
        // nothing. Otherwise it sets timeoutFired and reports a failure, while the SDK request
        // itself keeps running.
        if (started && timeoutMillis > 0) {
            SystemClock.uptimeMillis();
            // The runnable is never removed when the load ends; its check of state is what stops
            // it from reporting afterwards.
            mainHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    if (state == 102) {
                        timeoutFired = true;
                        // The qualified this is needed: inside the anonymous Runnable a bare
                        // hashCode() would be the runnable's. adListener matches outcomes by the
                        // loader's hash, which reportError() and finishLoad() also send.
                        adListener.dispatchFailure(InterstitialAdLoader.this.hashCode(), false);
                    }
                }
            }, SystemClock.uptimeMillis() + timeoutMillis);
        }

        // Covers the default case and the loaders that returned false. A loader that already
        // called reportError() has set 104 as well.
        if (!started) this.state = 104;
        return started;
    }

    /**
     * Delegates to loadTtFullScreenVideo(), so indexes 1, 2 and 3 all send the same full-screen
     * video request.
     */
    private void loadTtFullScreen(ItemBean itemBean) {
        // 穿山甲全屏广告实际上通过TTFullScreenVideoAd加载
        loadTtFullScreenVideo(itemBean);
    }

    /**
     * Requests a TT full-screen video for the item's id with a 500 by 500 express size. On load,
     * the ad is wrapped, its interaction events are routed to the wrapper and finishLoad() is
     * called. Errors arrive through onError() as a code and message, which
     * AdLoadResult.fromError() converts.
     */
    private void loadTtFullScreenVideo(ItemBean itemBean) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(AppProxy.getApplication());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(itemBean.getId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setDownloadType(AdSlotOptions.getDownloadType())
                .setOrientation(2)
                .build();
        SystemClock.uptimeMillis();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLoadResult error = AdLoadResult.fromError(code, message);
                reportError(error, false);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd mTTFullVideoAd) {
                // Records the uptime of this success. The interaction loader below does the same.
                loadTimeMillis = SystemClock.uptimeMillis();

                // 创建聚合广告对象
                currentAd = new ToutiaoInterstitialAd(
                    placement.getAdPositionTag(), itemBean, mTTFullVideoAd
                );
                // The wrapper forwards its events to adListener, so it is registered before any
                // show can happen.
                currentAd.addListener(adListener);

                // Registered before finishLoad() hands the wrapper to adListener, so it is in
                // place before the ad can be shown. For this type, video completion counts as the
                // reward and the skip button is reported as a skip.
                mTTFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (currentAd != null) {
                            currentAd.notifyImpressed();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (currentAd != null) {
                            currentAd.notifyClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (currentAd != null) {
                            currentAd.onClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (currentAd != null) {
                            currentAd.notifyReward();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (currentAd != null) {
                            currentAd.notifySkipped();
                        }
                    }
                });

                // Marked visible here, and finishLoad() sets visibility again.
                currentAd.setVisible(true);
                finishLoad(currentAd, false);
            }

            // Both caching callbacks are ignored; success is reported when the ad loads, not when
            // its video is cached.
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });
    }

    /**
     * Requests one TT interaction express ad sized by DimenUtils from the activity, then renders
     * it. Success is reported only after rendering succeeds, not when the ad data arrives.
     */
    private void loadTtInteraction(Context activity, ItemBean itemBean) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(AppProxy.getApplication());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(itemBean.getId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setDownloadType(AdSlotOptions.getDownloadType())
                .setExpressViewAcceptedSize(
                        DimenUtils.getAdWidthDp(activity, 0),
                        DimenUtils.getAdHeightDp(activity, 200))
                .build();
        SystemClock.uptimeMillis();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLoadResult error = AdLoadResult.fromError(code, message);
                reportError(error, false);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result ends the load as NO_AD.
                if (ListUtils.isListEmpty(ads)) {
                    AdLoadResult error = AdLoadResult.NO_AD;
                    reportError(error, false);
                    return;
                }

                // The request asks for one ad, so only the first element is used.
                TTNativeExpressAd interactionAd = ads.get(0);
                currentAd = new ExpressAdWrapper(placement.getAdPositionTag(), itemBean, interactionAd);
                currentAd.addListener(adListener);
                // Kept hidden until onRenderSuccess() shows it; finishLoad() sets it visible as
                // well.
                currentAd.setVisible(false);
                loadTimeMillis = SystemClock.uptimeMillis();
                interactionAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                        // For this type the impression also counts as the reward, so both are sent
                        // on show.
                        if (currentAd != null) {
                            currentAd.notifyImpressed();
                            currentAd.notifyReward();
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        if (currentAd != null) {
                            currentAd.notifyClicked();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        if (currentAd != null) {
                            currentAd.onClosed();
                        }
                    }

                    // A render failure after the data has loaded is reported as a load failure,
                    // using the render code and message.
                    @Override
                    public void onRenderFail(View view, String data, int code) {
                        if (currentAd != null) {
                            currentAd.setVisible(false);
                        }

                        AdLoadResult error = AdLoadResult.fromError(code, data);
                        reportError(error, false);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (currentAd != null) {
                            currentAd.setVisible(true);
                        }
                        // Called with currentAd, which was assigned above before render() was
                        // called.
                        finishLoad(currentAd, false);
                    }
                });
                // render() is what leads to onRenderSuccess() or onRenderFail(). Without it the
                // load would not complete, and only the timeout could end it.
                interactionAd.render();
            }
        });
    }


    /**
     * Sends a GDT unified native request for one ad. The first ad must pass the price check before
     * it is wrapped and reported.
     */
    private void loadGdtNativeAd(@NonNull ItemBean itemBean) {
        NativeUnifiedAD adManager = new NativeUnifiedAD(AppProxy.getApplication(), itemBean.getId(), new NativeADUnifiedListener() {
            @Override
            public void onNoAD(com.qq.e.comm.util.AdError error) {
                AdLoadResult loadResult = AdLoadResult.fromGdtError(error.getErrorCode(), error.getErrorMsg());
                reportError(loadResult, false);
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // An empty list ends the load as NO_AD.
                if (ListUtils.isListEmpty(list)) {
                    reportError(AdLoadResult.NO_AD, false);
                    return;
                }
                NativeUnifiedADData adData = list.get(0);
                // 最低价检查
                if (!AdUtils.isMixPriceAllowed(itemBean, adData.getECPMLevel())) {
                    reportError(AdLoadResult.LOW_PRICE, false);
                    return;
                }

                // 创建聚合广告对象
                currentAd = new GdtNativeInterstitialAd(placement.getAdPositionTag(), itemBean, adData);
                ((GdtNativeInterstitialAd) currentAd).bindDownloadConfirmListener();
                // The download confirmation listener is bound before the wrapper is handed on.
                currentAd.addListener(adListener);
                currentAd.setVisible(true);
                finishLoad(currentAd, false);
            }
        });
        // Video length bounds of 1 and 60 are given to the SDK before the request. loadData(1)
        // asks for a single ad.
        adManager.setMinVideoDuration(1);
        adManager.setMaxVideoDuration(60);
        adManager.loadData(1);
    }

    /**
     * Loads a GDT unified interstitial in full-screen mode. Unlike most loaders, the wrapper is
     * created before the request, because the SDK callbacks read currentAd.
     */
    private void loadGdtInterstitial(@NonNull Activity activity, @NonNull ItemBean itemBean) {
        UnifiedInterstitialAD inter = new UnifiedInterstitialAD(activity, itemBean.getId(), new UnifiedInterstitialADListener() {
            @Override
            public void onRenderFail() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onADReceive() {
                // onADReceive() marks success; both render callbacks are ignored. The null check
                // skips finishLoad() when no wrapper is held.
                if (currentAd != null) {
                    currentAd.setVisible(true);
                    if (currentAd instanceof GdtVideoInterstitialAd) {
                        ((GdtVideoInterstitialAd)currentAd).setVisible(true);
                    }
                    finishLoad(currentAd, false);
                }
            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError error) {
                AdLoadResult loadResult = AdLoadResult.fromGdtError(error.getErrorCode(), error.getErrorMsg());
                reportError(loadResult, false);
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADExposure() {
                if (currentAd != null) {
                    currentAd.notifyImpressed();
                }
            }

            @Override
            public void onADClicked() {
                if (currentAd != null) {
                    currentAd.notifyClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                // currentAd is cast to GdtVideoInterstitialAd, so this listener relies on
                // currentAd still holding the wrapper created below. A close before the video
                // finished is reported as a skip and then a close.
                if (currentAd != null) {
                    // 未播放完成的情况，回调跳过
                    if (!((GdtVideoInterstitialAd) currentAd).isVideoComplete()) {
                        currentAd.notifySkipped();
                    }
                    currentAd.onClosed();
                }
            }
        });
        // Video plays unmuted in both autoplay and the detail page, with the ALWAYS autoplay
        // policy. Length bounds of 5 and 60 follow.
        VideoOption option = new VideoOption.Builder().setAutoPlayMuted(false).setDetailPageMuted(false)
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS).build();
        inter.setVideoOption(option);
        inter.setMinVideoDuration(5);
        inter.setMaxVideoDuration(60);
        // Created and registered with adListener before loadFullScreenAD(), because onADReceive()
        // and onADClosed() read currentAd.
        currentAd = new GdtVideoInterstitialAd(placement.getAdPositionTag(), itemBean, inter);
        currentAd.addListener(adListener);
        inter.loadFullScreenAD();
    }

    /**
     * 优量汇插屏广告-2
     */
    private void loadGdtInterstitialAd(@NonNull Activity activity, @NonNull ItemBean itemBean) {
        // Same setup as loadGdtInterstitial(), but it uses a GdtInterstitialAd that also takes the
        // activity, calls loadAD() and applies a price check when the ad is received.
        UnifiedInterstitialAD inter = new UnifiedInterstitialAD(activity, itemBean.getId(), new UnifiedInterstitialADListener() {
            @Override
            public void onRenderFail() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onADReceive() {
                // 总收益价格检查
                if (!AdUtils.isMixPriceAllowed(itemBean, ((GdtInterstitialAd) currentAd).getEcpm())) {
                    reportError(AdLoadResult.LOW_PRICE, false);
                    return;
                }

                currentAd.setVisible(true);
                if (currentAd instanceof GdtInterstitialAd) {
                    ((GdtInterstitialAd) currentAd).setVisible(true);
                }
                finishLoad(currentAd, false);
            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError error) {
                AdLoadResult loadResult = AdLoadResult.fromGdtError(error.getErrorCode(), error.getErrorMsg());
                reportError(loadResult, false);
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADExposure() {
                if (currentAd != null) {
                    currentAd.notifyImpressed();
                }
            }

            @Override
            public void onADClicked() {
                if (currentAd != null) {
                    currentAd.notifyClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            // Unlike the full-screen variant, a close is not turned into a skip.
            @Override
            public void onADClosed() {
                if (currentAd != null) {
                    currentAd.onClosed();
                }
            }
        });

        VideoOption option = new VideoOption.Builder().setAutoPlayMuted(false).setDetailPageMuted(false)
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS).build();
        inter.setVideoOption(option);
        inter.setMinVideoDuration(5);
        inter.setMaxVideoDuration(60);
        // Assigned before loadAD(), because onADReceive() casts and reads it without a null check.
        currentAd = new GdtInterstitialAd(placement.getAdPositionTag(), itemBean, inter, activity);
        currentAd.addListener(adListener);
        inter.loadAD();
    }

    /**
     * 快手插屏
     */
    private void loadKsInterstitial(@NonNull Context activity, @NonNull ItemBean itemBean) {
        KsScene scene;
        try {
            // Ks scenes take a numeric id. A non-numeric id such as "12a" makes Long.valueOf()
            // throw NumberFormatException, which is reported as INTERNAL_ERROR before
            // loadByAdType() marks the request as started.
            scene = new KsScene.Builder(Long.valueOf(itemBean.getId())).adNum(1).build();
        } catch (Exception e) {
            reportError(AdLoadResult.INTERNAL_ERROR, false);
            return;
        }

        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdLoadResult loadResult = AdLoadResult.fromKsError(code, msg);
                reportError(loadResult, false);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                // A null or empty list ends the load as NO_AD.
                if (list == null || list.isEmpty()) {
                    reportError(AdLoadResult.NO_AD, false);
                } else {
                    KsInterstitialAd interAd = list.get(0);
                    currentAd = new KsInterstitialAd2(placement.getAdPositionTag(), itemBean, interAd);
                    currentAd.addListener(adListener);
                    // finishLoad() runs before the interaction listener is attached, unlike in the
                    // TT loaders.
                    finishLoad(currentAd, false);
                    interAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            if (currentAd != null) {
                                currentAd.notifyClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            if (currentAd != null) {
                                currentAd.notifyImpressed();
                            }
                        }

                        // Both the ad-closed callback and the page-dismiss callback below forward
                        // onClosed() to the wrapper.
                        @Override
                        public void onAdClosed() {
                            if (currentAd != null) {
                                currentAd.onClosed();
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                            if (currentAd != null) {
                                currentAd.onClosed();
                            }
                        }

                        @Override
                        public void onSkippedAd() {

                        }

                        @Override
                        public void onVideoPlayEnd() {

                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {

                        }

                        @Override
                        public void onVideoPlayStart() {

                        }
                    });
                }
            }

            @Override
            public void onRequestResult(int adNumber) {

            }
        });
    }

    /**
     * 快手原生广告
     */
    private void loadKsNative(@NonNull ItemBean itemBean) {
        KsScene scene;
        try {
            // Same numeric id rule as loadKsInterstitial(): an id that does not parse becomes
            // INTERNAL_ERROR.
            scene = new KsScene.Builder(Long.valueOf(itemBean.getId())).build();
        } catch (Exception e) {
            reportError(AdLoadResult.INTERNAL_ERROR, false);
            return;
        }
        // The ad count is set on the built scene here, where the interstitial loader sets it
        // through the builder's adNum(1).
        scene.setAdNum(1);

        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdLoadResult loadResult = AdLoadResult.fromKsError(code, msg);
                reportError(loadResult, false);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                if (list == null || list.isEmpty()) {
                    reportError(AdLoadResult.NO_AD, false);
                } else {
                    KsNativeAd nativeAd = list.get(0);
                    // No interaction listener is registered here. The wrapper receives the native
                    // ad as it is.
                    currentAd = new AdCallback2(placement.getAdPositionTag(), itemBean, nativeAd);
                    currentAd.addListener(adListener);
                    finishLoad(currentAd, false);
                }
            }
        });
    }

    /**
     * 快手全屏视频
     */
    private void loadKsFullScreenVideo(@NonNull ItemBean itemBean) {
        KsScene scene;
        try {
            // A non-numeric id is reported as INTERNAL_ERROR here as well.
            scene = new KsScene.Builder(Long.valueOf(itemBean.getId())).build();
        } catch (Exception e) {
            reportError(AdLoadResult.INTERNAL_ERROR, false);
            return;
        }

        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdLoadResult loadResult = AdLoadResult.fromKsError(code, msg);
                reportError(loadResult, false);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                if (ListUtils.isListEmpty(list)) {
                    reportError(AdLoadResult.NO_AD, false);
                } else {
                    KsFullScreenVideoAd fullvideoAd = list.get(0);
                    // No interaction listener is attached here. The wrapper receives the
                    // full-screen ad as it is.
                    currentAd = new KuaishouInterstitialAd(placement.getAdPositionTag(), itemBean, fullvideoAd);
                    currentAd.addListener(adListener);
                    finishLoad(currentAd, false);
                }
            }

            @Override
            public void onRequestResult(int adNumber) {

            }
        });
    }

    /**
     * 穿山甲激励视频广告
     */
    private void loadTtRewardVideo(ItemBean itemBean) {
        // Requests a TT reward video with a 500 by 500 express size. The wrapper is created and
        // registered before finishLoad(). The reward is granted only when onRewardVerify() reports
        // a verified reward.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(AppProxy.getApplication());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(itemBean.getId())
                .setExpressViewAcceptedSize(500, 500)
                .setDownloadType(AdSlotOptions.getDownloadType())
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLoadResult error = AdLoadResult.fromError(code, message);
                reportError(error, false);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // 创建聚合广告对象
                currentAd = new TtRewardedAd(placement.getAdPositionTag(), itemBean, ad);
                currentAd.setVisible(true);
                currentAd.addListener(adListener);

                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (currentAd != null) {
                            currentAd.notifyImpressed();
                        }
                    }

                    // Clicks on the video bar are not forwarded for this reward type.
                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        if (currentAd != null) {
                            currentAd.onClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    // A playback error closes the wrapper if one is held; otherwise it is reported
                    // as a load failure.
                    @Override
                    public void onVideoError() {
                        if (currentAd != null) {
                            currentAd.onClosed();
                        } else {
                            reportError(AdLoadResult.INTERNAL_ERROR, false);
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount,
                                             String rewardName, int code, String msg) {
                        if (rewardVerify && currentAd != null) {
                            currentAd.notifyReward();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

                finishLoad(currentAd, false);
            }
        });
    }

    /**
     * 广点通激励视频广告
     */
    private void loadGdtRewardVideo(ItemBean itemBean) {
        // Loads a GDT reward video. The wrapper is assigned right after this constructor and
        // before loadAD(), but adListener is attached to it only in onADLoad().
        RewardVideoAD gdtRewardVideoAd = new RewardVideoAD(AppProxy.getApplication(),
            itemBean.getId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // There is no null check here. This relies on currentAd having been assigned
                // before loadAD() leads to this callback.
                currentAd.setVisible(true);
                currentAd.addListener(adListener);

                // Download confirmation is configured only when the wrapper is a QqRewardedAd.
                if (currentAd instanceof QqRewardedAd) {
                    ((QqRewardedAd)currentAd).configureDownloadConfirm();
                }
                finishLoad(currentAd, false);
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
                if (currentAd != null) {
                    currentAd.notifyImpressed();
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (currentAd != null) {
                    currentAd.notifyReward();
                }
            }

            @Override
            public void onADClick() {
                if (currentAd != null) {
                    currentAd.notifyClicked();
                }
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                if (currentAd != null) {
                    currentAd.onClosed();
                }
            }

            @Override
            public void onError(com.qq.e.comm.util.AdError adError) {
                AdLoadResult error = AdLoadResult.fromGdtError(adError.getErrorCode(), adError.getErrorMsg());
                reportError(error, false);
            }
        }, true);

        // 创建聚合广告对象
        currentAd = new QqRewardedAd(placement.getAdPositionTag(), itemBean, gdtRewardVideoAd);
        // Called after currentAd has been assigned, so onADLoad() finds the wrapper.
        gdtRewardVideoAd.loadAD();
    }

    /**
     * 快手激励视频广告
     */
    private void loadKsRewardVideo(ItemBean itemBean) {
        KsScene scene;
        try {
            // Same numeric id rule as the other Ks loaders.
            scene = new KsScene.Builder(Long.valueOf(itemBean.getId())).build();
        } catch (Exception e) {
            reportError(AdLoadResult.INTERNAL_ERROR, false);
            return;
        }
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                AdLoadResult error = AdLoadResult.fromKsError(i, s);
                reportError(error, false);
            }

            @Override
            public void onRequestResult(int i) {
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                if (list != null && list.size() > 0) {
                    KsRewardVideoAd ad = list.get(0);
                    // The listener is attached before the wrapper exists. Its null checks cover
                    // events that arrive before currentAd is assigned below.
                    ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            if (currentAd != null) {
                                currentAd.notifyClicked();
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                            if (currentAd != null) {
                                currentAd.onClosed();
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {
                            // A playback error closes the wrapper if one is held; otherwise it is
                            // reported as INTERNAL_ERROR.
                            if (currentAd != null) {
                                currentAd.onClosed();
                            } else {
                                reportError(AdLoadResult.INTERNAL_ERROR, false);
                            }
                        }

                        // The start of video playback is what counts as the impression for this
                        // type.
                        @Override
                        public void onVideoPlayStart() {
                            if (currentAd != null) {
                                currentAd.notifyImpressed();
                            }
                        }

                        // The reward is forwarded on the SDK's reward verification, not on the end
                        // of playback.
                        @Override
                        public void onRewardVerify() {
                            if (currentAd != null) {
                                currentAd.notifyReward();
                            }
                        }

                        @Override
                        public void onVideoSkipToEnd(long l) {

                        }

                        @Override
                        public void onRewardStepVerify(int i, int i1) {

                        }
                    });

                    // 创建聚合广告对象
                    currentAd = new KsRewardedAd(placement.getAdPositionTag(), itemBean, ad);
                    currentAd.setVisible(true);
                    currentAd.addListener(adListener);
                    finishLoad(currentAd, false);
                } else {
                    reportError(AdLoadResult.NO_AD, false);
                }
            }
        });
    }

    /**
     * Mintegral插屏视频广告
     */
    private void loadMbInterstitialVideo(@NonNull ItemBean itemBean) {
        // Readiness gate shared by the Mintegral loaders. NOT_INITIALIZED is reported
        // synchronously and sets state to 104, while loadByAdType() still counts the call as
        // started.
        if (!MintegralSdkCheck.isReady()) {
            reportError(AdLoadResult.NOT_INITIALIZED, false);
            return;
        }


        // The handler takes the item's pm id and id.
        MBInterstitialVideoHandler interVideoHandler = new MBInterstitialVideoHandler(AppProxy.getApplication(),
                itemBean.getPmId(), itemBean.getId());
        interVideoHandler.playVideoMute(2);
        interVideoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {

            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {
            }

            // The wrapper is built on onVideoLoadSuccess() rather than onLoadSuccess(), so success
            // waits for the video.
            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                currentAd = new MintegralInterstitialAd(placement.getAdPositionTag(), itemBean, interVideoHandler);
                currentAd.addListener(adListener);

                finishLoad(currentAd, false);
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
                // Mintegral failures carry only a message. 88888 is passed as the code, the same
                // value load() and finishLoad() send as a sub-code.
                AdLoadResult error = AdLoadResult.fromMbError(88888, s);
                reportError(error, false);
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                if (currentAd != null) {
                    currentAd.notifyImpressed();
                }
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                if (currentAd != null) {
                    currentAd.onClosed();
                }
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                if (currentAd != null) {
                    currentAd.notifyClicked();
                }
            }

            // A show failure closes the wrapper if one is held; otherwise it is reported as
            // INTERNAL_ERROR.
            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String errorMsg) {
                if (currentAd != null) {
                    currentAd.onClosed();
                } else {
                    reportError(AdLoadResult.INTERNAL_ERROR, false);
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {
            }

            @Override
            public void onAdCloseWithIVReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
            }
        });
        interVideoHandler.load();
    }

    /**
     * Mintegral插屏广告
     */
    private void loadMbInterstitial(@NonNull ItemBean itemBean) {
        if (!MintegralSdkCheck.isReady()) {
            reportError(AdLoadResult.NOT_INITIALIZED, false);
            return;
        }

        // The handler config maps a decoded key to the item id and MBridgeConstans.PLACEMENT_ID to
        // the pm id.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put(StringDecoder.decode(""), itemBean.getId());
        properties.put(MBridgeConstans.PLACEMENT_ID, itemBean.getPmId());
        MBInterstitialHandler interHandler = new MBInterstitialHandler(AppProxy.getApplication(), properties);
        interHandler.setInterstitialListener(new InterstitialListener() {

            @Override
            public void onInterstitialAdClick(MBridgeIds mBridgeIds) {
                if (currentAd != null) {
                    currentAd.notifyClicked();
                }
            }

            @Override
            public void onInterstitialClosed(MBridgeIds mBridgeIds) {
                if (currentAd != null) {
                    currentAd.onClosed();
                }
            }

            @Override
            public void onInterstitialLoadFail(MBridgeIds mBridgeIds, String s) {
                AdLoadResult error = AdLoadResult.fromMbError(88888, s);
                reportError(error, false);
            }

            @Override
            public void onInterstitialLoadSuccess(MBridgeIds mBridgeIds) {
                // Created only when the load succeeds, after preload() below has started it.
                currentAd = new MintegralInterstitialWrapper(placement.getAdPositionTag(), itemBean, interHandler);
                currentAd.addListener(adListener);

                finishLoad(currentAd, false);
            }

            // A show failure closes the wrapper if one is held; otherwise it is reported as a load
            // failure.
            @Override
            public void onInterstitialShowFail(MBridgeIds mBridgeIds, String s) {
                if (currentAd != null) {
                    currentAd.onClosed();
                } else {
                    reportError(AdLoadResult.INTERNAL_ERROR, false);
                }
            }

            @Override
            public void onInterstitialShowSuccess(MBridgeIds mBridgeIds) {
                if (currentAd != null) {
                    currentAd.notifyImpressed();
                }
            }
        });
        interHandler.preload();
    }

    /**
     * Mintegral原生广告
     */
    private void loadMbNative(@NonNull Context activity, @NonNull ItemBean itemBean) {
        if (!MintegralSdkCheck.isReady()) {
            reportError(AdLoadResult.NOT_INITIALIZED, false);
            return;
        }

        // Starts from the SDK's own native properties for the pm id and id, then adds four more
        // entries under decoded keys.
        Map<String, Object> properties = MBBidNativeHandler.getNativeProperties(itemBean.getPmId(), itemBean.getId());
        properties.put(StringDecoder.decode(""), 720);
        properties.put(StringDecoder.decode(""), 480);
        properties.put(StringDecoder.decode(""), 1);
        properties.put(StringDecoder.decode(""), true);

        final MBNativeHandler mbNativeHandler = new MBNativeHandler(properties, AppProxy.getApplication());
        mbNativeHandler.setAdListener(new NativeListener.NativeAdListener() {
            @Override
            public void onAdFramesLoaded(List<Frame> campaigns) {

            }

            @Override
            public void onLoggingImpression(int adSourceType) {
                if (currentAd != null)
                    currentAd.notifyImpressed();
            }

            @Override
            public void onAdLoaded(List<Campaign> campaigns, int integer) {
                // A null or empty campaign list ends the load as NO_AD.
                if (campaigns == null || campaigns.size() == 0) {
                    reportError(AdLoadResult.NO_AD, false);
                    return;
                }
                Campaign campaign = campaigns.get(0);

                currentAd = new NativeInterstitialAd(placement.getAdPositionTag(), itemBean, mbNativeHandler, campaign);
                currentAd.addListener(adListener);

                // This is the one loader that passes true as finishLoad()'s second argument.
                finishLoad(currentAd, true);
            }

            @Override
            public void onAdLoadError(String s) {
                AdLoadResult error = AdLoadResult.fromMbError(88888, s);
                reportError(error, false);
            }

            // A click calls allowClose() on the native wrapper. The instanceof check makes this do
            // nothing for other wrapper types.
            @Override
            public void onAdClick(Campaign campaign) {
                if (currentAd != null && currentAd instanceof NativeInterstitialAd) {
                    ((NativeInterstitialAd) currentAd).allowClose();
                }
            }
        });
        mbNativeHandler.load();
    }

    /**
     * Sigmob激励视频广告
     */
    private boolean loadSigmobRewardVideo(Activity activity, ItemBean itemBean) {
        // Sigmob reward video built from the activity and the item id. The boolean from loadAd()
        // decides whether loadByAdType() counts the request as started.
        WindRewardedVideoAd rewardedVideoAd = new WindRewardedVideoAd(activity,
                new WindRewardAdRequest(itemBean.getId(), null, null));

        rewardedVideoAd.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                // 创建聚合广告对象
                currentAd = new SigmobRewardedAd(placement.getAdPositionTag(), itemBean, rewardedVideoAd);
                currentAd.addListener(adListener);
                finishLoad(currentAd, false);
            }

            @Override
            public void onVideoAdPreLoadSuccess(String s) {

            }

            // A preload failure is reported as NO_AD, while a load error keeps the SDK's own code
            // and message.
            @Override
            public void onVideoAdPreLoadFail(String placementId) {
                AdLoadResult error = AdLoadResult.NO_AD;
                reportError(error, false);
            }

            @Override
            public void onVideoAdLoadError(WindAdError windAdError, String placementId) {
                AdLoadResult error = AdLoadResult.fromWindError(windAdError.getErrorCode(), windAdError.getMessage());
                reportError(error, false);
            }

            @Override
            public void onVideoAdPlayStart(String placementId) {
                if (currentAd != null) {
                    currentAd.notifyImpressed();
                }
            }

            @Override
            public void onVideoAdPlayEnd(String placementId) {
            }

            // A playback error closes the wrapper if one is held; otherwise it is reported as
            // INTERNAL_ERROR.
            @Override
            public void onVideoAdPlayError(WindAdError windAdError, String placementId) {
                if (currentAd != null) {
                    currentAd.onClosed();
                } else {
                    AdLoadResult error = AdLoadResult.INTERNAL_ERROR;
                    reportError(error, false);
                }
            }

            @Override
            public void onVideoAdClicked(String placementId) {
                if (currentAd != null) {
                    currentAd.notifyClicked();
                }
            }

            // The reward is sent before the close, and only when the close info says the video
            // completed.
            @Override
            public void onVideoAdClosed(WindRewardInfo info, String placementId) {
                if (info.isComplete()) {
                    if (currentAd != null) {
                        currentAd.notifyReward();
                    }
                }
                if (currentAd != null) {
                    currentAd.onClosed();
                }
            }
        });

        // A false here makes loadByAdType() set state to 104 and load() record the 90000 code.
        return rewardedVideoAd.loadAd();
    }

    private boolean loadSigmobNative(@NonNull Context activity, @NonNull ItemBean itemBean) {
        // If the SDK is not initialized, NOT_INITIALIZED is reported and false is returned, so
        // load() also records the 90000 code.
        if (!WindAds.sharedAds().isInit()) {
            reportError(AdLoadResult.NOT_INITIALIZED, false);
            return false;
        }
        WindNativeUnifiedAd unifiedAD = new WindNativeUnifiedAd(activity, new WindNativeAdRequest(itemBean.getId(), null, 1, null));

        unifiedAD.loadAd(new WindNativeUnifiedAd.NativeAdLoadListener() {
            @Override
            public void onFeedAdLoad(String s) {
                // The ads are read from unifiedAD once onFeedAdLoad() fires, rather than being
                // passed to the callback.
                List<NativeADData> list = unifiedAD.getNativeADDataList();
                if ((list == null) || (list.isEmpty())) {
                    reportError(AdLoadResult.NO_AD, false);
                } else {
                    NativeADData nativeADData = list.get(0);
                    currentAd = new GMNativeAdWrapper(placement.getAdPositionTag(), itemBean, nativeADData);
                    currentAd.addListener(adListener);
                    finishLoad(currentAd, false);
                }
            }

            @Override
            public void onError(WindAdError windAdError, String s) {
                AdLoadResult loadResult = AdLoadResult.fromWindError(windAdError.getErrorCode(), windAdError.getMessage());
                reportError(loadResult, false);
            }
        });

        return true;
    }

    /**
     * GM native request for one ad. When the GMMediationAdSdk config has not loaded, it returns
     * false without calling reportError(), leaving load() to record the 90000 code.
     */
    private boolean loadGmNative(@NonNull Context activity, @NonNull ItemBean itemBean) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            return false;
        }
        // 配置广告参数
        GMAdSlotNative adSlotNative = new GMAdSlotNative.Builder()
                .setGMAdSlotGDTOption(AdSlotOptions.getGdtOption())
                .setAdStyleType(2)
                .setImageAdSize(DimenUtils.getAdWidthDp(0), 320)
                .setAdCount(1)
                .setDownloadType(AdSlotOptions.getDownloadType())
                .build();

        // 创建广告加载器
        GMUnifiedNativeAd unifiedNativeAd = new GMUnifiedNativeAd(activity, itemBean.getId());
        // 加载广告
        unifiedNativeAd.loadAd(adSlotNative, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // A null or empty list ends the load as NO_AD.
                if (ads == null || ads.isEmpty()) {
                    reportError(AdLoadResult.NO_AD, false);
                } else {
                    GMNativeAd ad = ads.get(0);
                    currentAd = new NativeInterstitialAd2(placement.getAdPositionTag(), itemBean, ad);
                    currentAd.setVisible(true);
                    currentAd.addListener(adListener);
                    finishLoad(currentAd, false);
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                AdLoadResult loadResult = AdLoadResult.fromError(adError.code, adError.message);
                reportError(loadResult, false);
            }
        });

        return true;
    }

    /**
     * GM interstitial with a 600 by 600 image size. It has the same config gate and false return
     * as the other GM loaders.
     */
    private boolean loadGmInterstitial(@NonNull Activity activity, @NonNull ItemBean itemBean) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            return false;
        }
        GMAdSlotInterstitial slotInterstitial = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotGDTOption(AdSlotOptions.getGdtOption())
                .setImageAdSize(600, 600)
                .setDownloadType(AdSlotOptions.getDownloadType())
                .build();

        GMInterstitialAd interstitialAd = new GMInterstitialAd(activity, itemBean.getId());
        interstitialAd.loadAd(slotInterstitial, new GMInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                // The wrapper is built only on load, from the interstitial created above.
                currentAd = new InterstitialAdWrapper(placement.getAdPositionTag(), itemBean, interstitialAd);
                currentAd.setVisible(true);
                currentAd.addListener(adListener);
                finishLoad(currentAd, false);
            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                AdLoadResult loadResult = AdLoadResult.fromError(adError.code, adError.message);
                reportError(loadResult, false);
            }
        });

        return true;
    }

    /**
     * Delegates, so indexes 27 and 28 send the same request as index 26.
     */
    private boolean loadGmFullVideo(@NonNull Activity activity, @NonNull ItemBean itemBean) {
        return loadGmFullVideo2(activity, itemBean);
    }

    /**
     * GM full-screen video using the same GDT option and download type helpers as the other GM
     * slots. Success is reported on load, and the caching callback is ignored.
     */
    private boolean loadGmFullVideo2(@NonNull Activity activity, @NonNull ItemBean itemBean) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            return false;
        }
        GMFullVideoAd gmFullVideoAd = new GMFullVideoAd(activity, itemBean.getId());

        GMAdSlotFullVideo gmAdSlotFullVideo = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(AdSlotOptions.getGdtOption())
                .setUserID(StringDecoder.decode(""))
                .setDownloadType(AdSlotOptions.getDownloadType())
                .setOrientation(1)
                .build();

        gmFullVideoAd.loadAd(gmAdSlotFullVideo, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoAdLoad() {
                currentAd = new FullVideoAdWrapper(placement.getAdPositionTag(), itemBean, gmFullVideoAd);
                currentAd.setVisible(true);
                currentAd.addListener(adListener);
                finishLoad(currentAd, false);
            }

            @Override
            public void onFullVideoCached() {
            }

            @Override
            public void onFullVideoLoadFail(AdError adError) {
                AdLoadResult loadResult = AdLoadResult.fromError(adError.code, adError.message);
                reportError(loadResult, false);
            }
        });

        return true;
    }

    /**
     * GM reward video. Success is reported from onRewardVideoCached(), not from
     * onRewardVideoAdLoad(), so the ad's video is cached before adListener sees it.
     */
    private boolean loadGmRewardVideo(@NonNull Activity activity, @NonNull ItemBean itemBean) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            return false;
        }
        // A null activity records an analytics event with the item's layer and ad type id and
        // returns false, which load() then reports with the 90000 code.
        if (activity == null) {
            HashMap properties = new HashMap<>();
            properties.put(StringDecoder.decode(""), itemBean.getLayer());
            properties.put(StringDecoder.decode(""), itemBean.getAdTypeId());
            AnalyticsProvider.getAnalytics().record(StringDecoder.decode(""), properties);
            return false;
        }

        GMAdSlotRewardVideo slotRewardVideo = new GMAdSlotRewardVideo.Builder()
                .setMuted(false)
                .setGMAdSlotGDTOption(AdSlotOptions.getGdtOption())
                .setUserID(StringDecoder.decode(""))
                .setOrientation(1)
                .setDownloadType(AdSlotOptions.getDownloadType())
                .build();

        GMRewardAd rewardAd = new GMRewardAd(activity, itemBean.getId());
        rewardAd.loadAd(slotRewardVideo, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                // Only builds and registers the wrapper; finishLoad() waits for the caching
                // callback.
                currentAd = new RewardInterstitialAd(placement.getAdPositionTag(), itemBean, rewardAd);
                currentAd.setVisible(true);
                currentAd.addListener(adListener);
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                AdLoadResult loadResult = AdLoadResult.fromError(adError.code, adError.message);
                reportError(loadResult, false);
            }

            @Override
            public void onRewardVideoCached() {
                // 缓存完成后才通知加载成功
                if (currentAd != null) {
                    // The null check skips finishLoad() when no wrapper is held.
                    finishLoad(currentAd, false);
                }
            }
        });

        return true;
    }

    /**
     * Mintegral激励视频广告
     * completeView 为 true 时才下发奖励
     */
    private void loadMbRewardVideo(Activity activity, ItemBean itemBean) {
        // Mintegral reward video, gated by the same readiness check as the other Mintegral
        // loaders.
        if (!MintegralSdkCheck.isReady()) {
            reportError(AdLoadResult.NOT_INITIALIZED, false);
            return;
        }

        // The handler comes from MbRewardVideoFactory and takes the item's pm id and id.
        MBRewardVideoHandler mbRewardVideoHandler = MbRewardVideoFactory.getInstance().create(
            AppProxy.getApplication(), itemBean.getPmId(), itemBean.getId());
        mbRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                if (currentAd != null) {
                    currentAd.notifyImpressed();
                }
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                if (currentAd != null) {
                    // The reward is sent only when RewardInfo marks a complete view, and always
                    // before onClosed().
                    if (rewardInfo.isCompleteView()) {
                        currentAd.notifyReward();
                    }
                    currentAd.onClosed();
                }
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String s) {
                if (currentAd != null) {
                    currentAd.onClosed();
                } else {
                    // A show failure with no wrapper held is reported with code -1, where the load
                    // failures use 88888.
                    AdLoadResult error = AdLoadResult.fromMbError(-1, s);
                    reportError(error, false);
                }
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                if (currentAd != null) {
                    currentAd.notifyClicked();
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                // Passes the wrapper created before load(), so success does not wait for a wrapper
                // to be built in this callback.
                finishLoad(currentAd, false);
            }

            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
                AdLoadResult error = AdLoadResult.fromMbError(88888, s);
                reportError(error, false);
            }
        });

        // 开启奖励叠加功能
        mbRewardVideoHandler.setRewardPlus(true);

        // 创建聚合广告对象
        currentAd = new MintegralRewardedAd(placement.getAdPositionTag(), itemBean, mbRewardVideoHandler);
        // Created and registered before load() so that onVideoLoadSuccess() and the show callbacks
        // have it.
        currentAd.addListener(adListener);

        mbRewardVideoHandler.load();
    }

    /**
     * The common failure path. Setting state to 104 first stops a pending timeout runnable from
     * dispatching. It then sends the result event, notifies adListener through dispatchResult()
     * and records the code and sub-code in analytics.
     */
    private void reportError(@NonNull AdLoadResult loadResult, boolean isVideoComplete) {
        this.state = 104;
        // Reads currentBean and placement without null checks; loadByAdType() has set currentBean
        // before any loader can reach this call.
        AdEventReporter.reportResult(currentBean.getId(), placement.getAdPositionTag(), currentBean.getAdTypeId(), sourceType, currentBean.getCType(), placement.getChanceKey(), placement.getChanceValue(), loadResult.toString(), timeoutFired);
        adListener.dispatchResult(this.hashCode(), loadResult, false, timeoutFired);
        reportAnalytics(currentBean, loadResult.getCode(), loadResult.getSubCode(), timeoutFired);
    }

    /**
     * Records the detailed analytics event and the load result for one outcome. Both calls take
     * the position tag and the event names derived from the item's ad type id.
     */
    private void reportAnalytics(ItemBean itemBean, int code, int subCode, boolean hasTimeout) {
        String adPositionTag;
        String chanceValue = null;
        // Without a placement, a decoded default tag is used and chanceValue stays null.
        if (this.placement != null) {
            adPositionTag = this.placement.getAdPositionTag();
            chanceValue = this.placement.getChanceValue();
        } else {
            adPositionTag = StringDecoder.decode("");
        }

        // The pair is passed as first then second to the tracker, and as second then first to
        // AdConfigChecker below.
        Pair<String, String> adTypeConfig = AdEventTracker.resolveEventNames(itemBean.getAdTypeId());
        // The duration is measured from load()'s start. Example: startTime 5000 and now 6200 give
        // 1200 ms.
        AdEventTracker.recordAdDetailedEvent(
            adPositionTag,
            chanceValue,
            sceneTag,
            String.valueOf(code),
            String.valueOf(subCode),
            SystemClock.elapsedRealtime() - startTime,
            sourceType,
            itemBean.getId(),
            adTypeConfig.getFirst(),
            adTypeConfig.getSecond(),
            hasTimeout,
            AdEventTracker.parseEventCode(itemBean.getName())
        );

        // The interstitial config is looked up by position tag. This call passes currentBean, not
        // the itemBean argument.
        AdConfigChecker.reportLoadResult(adTypeConfig.getSecond(), adTypeConfig.getFirst(), code, subCode,
                ParametersConfig.interstitialConfigs.get(adPositionTag), adPositionTag, currentBean);
    }

    /**
     * 加载成功：标记状态、上报并通知外层
     */
    private void finishLoad(@NonNull RewardNativeAd rewardNativeAd, boolean canSkip) {
        // The success path. Setting state to 103 also makes a pending timeout runnable skip its
        // report.
        this.state = 103;
        // Forces the wrapper visible, including wrappers that a loader kept hidden until now.
        rewardNativeAd.setVisible(true);
        rewardNativeAd.setPositionTag(sceneTag);
        // Success is recorded with code 200 and sub-code 88888.
        reportAnalytics(currentBean, 200, 88888, this.timeoutFired);
        // If the timeout already fired, the success is still delivered, with timeoutFired set to
        // true.
        adListener.showAd(this.hashCode(), rewardNativeAd, false, false, timeoutFired);
    }
}
