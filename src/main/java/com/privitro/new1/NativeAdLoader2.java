/*
 * Requests one native or express ad from the network that an ItemBean's type selects, and reports
 * how the attempt ended. load records a start time and calls dispatchLoad, which logs the request,
 * maps the type string to an index, calls one network-specific loader method and then arms a
 * main-thread timeout. Each loader wraps the first ad returned and ends in deliverResult or
 * notifyFailure. Both of those set the shared state field, send analytics through reportAdResult
 * and call back the NativeAdLoader given at construction, keyed by this object's hashCode. Two of
 * the express paths deliver only after rendering succeeds, through the inner listener classes.
 * currentBean must be set by dispatchLoad before any loader runs, because the reporting methods
 * read it.
 */
package com.privitro.new1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.utils.ActivityUtils;
import com.privitro.utils.AdEventTracker;
import com.privitro.utils.AdSlotOptions;
import com.privitro.utils.AdUtils;
import com.privitro.utils.DimenUtils;
import com.privitro.utils.ScreenUtils;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.mbridge.msdk.out.NativeListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import zw.adconfig.AdConfigChecker;
import app.analytics.AdEventReporter;
import zw.download.DownloadConfirmHelper;
import zw.MintegralSdkCheck;
import kotlin.Pair;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks one request at a time. Every dispatchLoad overwrites currentBean and state, and each
 * loader overwrites currentAd, so a second load on the same instance replaces what the first one
 * left. Every callback to the listener carries this instance's hashCode as its key.
 */
class NativeAdLoader2 {
    /**
     * Stamped as the ad id on every delivered result in deliverResult, and sent with each detailed
     * event in reportAdResult.
     */
    private final String sceneTag;
    /**
     * Receives successes, failures and timeout notices. It is also added as a listener to every
     * wrapped ad, so the ad's own events reach it as well.
     */
    private final NativeAdLoader listener;
    /**
     * Supplies the position tag and the chance key and value used in every report, plus the
     * accepted width and height in dp used by the express and Mintegral requests.
     */
    private final AcceptedAdSize config;
    /**
     * Holds the latest wrapped ad from every network except Baidu. The Mintegral callbacks forward
     * clicks, impressions and closes to it and skip them while it is still null.
     */
    private BaseAd currentAd;
    /**
     * Used only by the Baidu path. It is kept apart from currentAd so that a video download
     * failure can tell whether a Baidu ad has already arrived.
     */
    private BaseAd feedAd;
    //上次请求的广告位
    ItemBean currentBean;
    //广告插槽的索引
    private int adSlotIndex;

    /**
     * index is kept as adSlotIndex, which goes into every failure report and every detailed event.
     * tag becomes sceneTag.
     */
    NativeAdLoader2(@NonNull NativeAdLoader listener, @NonNull AcceptedAdSize config, int index, String tag) {
        this.sceneTag = tag;
        this.listener = listener;
        this.config = config;
        this.adSlotIndex = index;
    }

    /**
     * Stays 101 until the first dispatch. dispatchLoad sets 102 before calling the network,
     * deliverResult sets 103, and notifyFailure and unknown types set 104. The timeout runnable
     * acts only while the value is still 102.
     */
    int state = 101;

    /**
     * Gives up with NOT_INITIALIZED when the shared WindAds instance is not initialised. Otherwise
     * it asks for one ad for the item's id. A null or empty list after load counts as NO_AD, and
     * only the first entry is used.
     */
    private void loadSigmobAd(@NonNull Context context, @NonNull ItemBean itemBean) {
        if (!WindAds.sharedAds().isInit()) {
            notifyFailure(AdLoadResult.NOT_INITIALIZED, false);
            return;
        }
        // The listener reads the loaded list back from this same request object, not from its
        // callback argument, so the local must stay in scope for the callback.
        WindNativeUnifiedAd windNativeUnifiedAd = new WindNativeUnifiedAd(context, new WindNativeAdRequest(itemBean.getId(), null, 1, null));
        windNativeUnifiedAd.loadAd(new WindNativeUnifiedAd.NativeAdLoadListener() {
            @Override
            public void onError(WindAdError code, String message) {
                // Both the code and the message come from the WindAdError object. The separate
                // message parameter is not used.
                notifyFailure(AdLoadResult.fromError(code.getErrorCode(), code.getMessage()), false);
            }

            @Override
            public void onFeedAdLoad(String placementId) {
                List<NativeADData> nativeADDataList = windNativeUnifiedAd.getNativeADDataList();
                if (nativeADDataList == null || nativeADDataList.isEmpty()) {
                    notifyFailure(AdLoadResult.NO_AD, false);
                    return;
                }
                NativeADData nativeADData = nativeADDataList.get(0);
                // The wrapper gets the position tag and the item so that its own events can be
                // attributed. It is delivered as a non-express result.
                currentAd = new NativeAdWrapper(config.getAdPositionTag(), itemBean, nativeADData);
                currentAd.addListener(listener);
                deliverResult(currentAd, false);
            }
        });
    }

    //超时时间
    private long timeoutMillis = 1500L;
    //是否超时
    boolean timedOut;
    /*主线程handler*/
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Loads one unified native ad. The first ad must pass an eCPM check before it is wrapped and
     * delivered. A null or empty list reports NO_AD, and onNoAD converts the SDK error through
     * fromAdError.
     */
    private void loadGdtNativeAd(@NonNull Context context, @NonNull ItemBean bean) {
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(context, bean.getId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list == null || list.isEmpty()) {
                    notifyFailure(AdLoadResult.NO_AD, false);
                } else {
                    NativeUnifiedADData adData = list.get(0);
                    // AdUtils decides, from the item and this ad's eCPM level, whether the ad is
                    // acceptable. A rejected ad is dropped and the attempt counts as a LOW_ECPM
                    // failure, with nothing delivered.
                    if (!AdUtils.isMixPriceAllowed(bean, adData.getECPMLevel())) {
                        notifyFailure(AdLoadResult.LOW_ECPM, false);
                        return;
                    }
                    currentAd = new NativeAd(config.getAdPositionTag(), bean, adData);
                    ((NativeAd) currentAd).bindDownloadConfirm();
                    currentAd.addListener(listener);
                    deliverResult(currentAd, false);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                notifyFailure(AdLoadResult.fromAdError(adError.getErrorCode(), adError.getErrorMsg()), false);
            }
        });
        // The video duration bounds are set on the instance before loadData, which asks for a
        // single ad.
        nativeUnifiedAD.setMinVideoDuration(1);
        nativeUnifiedAD.setMaxVideoDuration(300);
        nativeUnifiedAD.loadData(1);
    }

    /**
     * Any exception thrown while creating the ad-native object becomes an EXCEPTION failure that
     * carries it, and no request is made. The slot asks for one ad at the accepted express size
     * from config. The result reaches the listener only after TtExpressListener sees a successful
     * render.
     */
    private void loadTtExpressAd(@NonNull Context context, @NonNull ItemBean bean) {
        TTAdNative mTTAdNative;
        try {
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        } catch (Exception e) {
            notifyFailure(AdLoadResult.EXCEPTION.ofException(e), false);
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bean.getId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(config.getAdRequestAcceptedAdWidthInDp(), config.getAdRequestAcceptedAdHeightInDp())
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .setDownloadType(AdSlotOptions.getDownloadType())
                .build();
        // A new TtExpressListener per request carries this bean. It handles both the load callback
        // and the later render and interaction callbacks.
        mTTAdNative.loadNativeExpressAd(adSlot, new TtExpressListener(bean));
    }

    /**
     * Ad instances are cached per ad id in expressAds. The first request for an id creates the
     * instance together with a GdtExpressListener for that bean. Later requests for the same id
     * reuse both, so their results arrive through that first listener and carry its bean.
     */
    private void loadGdtExpressAd(@NonNull Context context, @NonNull ItemBean bean) {
        NativeExpressAD adInstance = expressAds.get(bean.getId());
        if (adInstance == null) {
            // The listener bound here stays with the cached instance for as long as this loader
            // keeps it.
            adInstance = new NativeExpressAD(context, new ADSize(-1, -2), bean.getId(), new GdtExpressListener(bean));
            // In-feed video autoplays muted, while the detail page is left unmuted.
            com.qq.e.ads.cfg.VideoOption option = new VideoOption.Builder().setAutoPlayPolicy(1).setAutoPlayMuted(true).setDetailPageMuted(false).build();
            adInstance.setVideoOption(option);
            expressAds.put(bean.getId(), adInstance);
        }
        // Asks for one ad on every call, whether the instance is new or reused.
        adInstance.loadAD(1);
    }

    /*请求开始时间*/
    private Long loadStartTime;

    /**
     * dispatchLoad reads this value when it arms the timer, so it only affects loads started after
     * the call. Zero or a negative value disables the timeout entirely.
     */
    void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Returns whether a network request was started. A false return happens only for an unknown
     * type; it is reported here with codes 90000 and 88888 and is not marked as timed out.
     * Position usage is reported whatever the outcome, using currentBean, which dispatchLoad has
     * just set to this bean.
     */
    boolean load(Activity context, @NonNull ItemBean bean) {
        // Must be set before dispatchLoad, because a loader can fail synchronously and
        // reportAdResult subtracts this value. For example, a start at 10,000 ms and a failure at
        // 10,120 ms report an elapsed time of 120.
        loadStartTime = SystemClock.elapsedRealtime();
        boolean b = dispatchLoad(context, bean);
        if (!b) {
            // An unknown type sets state to 104 without calling notifyFailure, so this is the only
            // report made for it.
            reportAdResult(bean, 90000, 88888, false);
        }
        //广告位用量统计
        AdConfigChecker.reportPositionUsage(this.config.getAdPositionTag(), currentBean);
        return b;
    }

    /**
     * The steps run in a fixed order: record the bean, report the request, resolve the type, set
     * state 102, start the network call, then arm the timer.
     */
    private boolean dispatchLoad(Activity activity, @NonNull ItemBean itemBean) {
        final String type = itemBean.getAdTypeId();
        // Must be assigned before any loader runs, since notifyFailure and deliverResult read it
        // and can fire synchronously.
        currentBean = itemBean;
        // The request event is sent before the type is resolved, so unknown types also produce a
        // request event.
        AdEventReporter.reportRequest(itemBean.getId(), config.getAdPositionTag(), type, itemBean.getLayer(), itemBean.getCType(), config.getChanceKey(), config.getChanceValue());
        // 先按哈希值、再按字符串相等确定广告类型的序号
        int typeIndex;
        resolve:
        {
            // A matching hash alone decides nothing: equals must confirm it. A hash match that
            // fails equals breaks out of the switch and falls through to typeIndex = -1. Only a
            // confirmed match leaves the labelled block early.
            switch (type.hashCode()) {
                case -2041771499:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 9;
                        break resolve;
                    }
                    break;
                case -2041771292:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 8;
                        break resolve;
                    }
                    break;
                case -1483909305:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 31;
                        break resolve;
                    }
                    break;
                case -1064098122:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 5;
                        break resolve;
                    }
                    break;
                case -1064098052:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 28;
                        break resolve;
                    }
                    break;
                case -999171199:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 23;
                        break resolve;
                    }
                    break;
                case -863515319:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 33;
                        break resolve;
                    }
                    break;
                case -863515249:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 25;
                        break resolve;
                    }
                    break;
                case -860224224:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 4;
                        break resolve;
                    }
                    break;
                case -689746439:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 16;
                        break resolve;
                    }
                    break;
                case -689746232:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 15;
                        break resolve;
                    }
                    break;
                case -437891938:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 12;
                        break resolve;
                    }
                    break;
                case -396077671:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 29;
                        break resolve;
                    }
                    break;
                case -264927689:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 19;
                        break resolve;
                    }
                    break;
                case -264927681:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 20;
                        break resolve;
                    }
                    break;
                case -264927679:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 21;
                        break resolve;
                    }
                    break;
                case -240746800:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 17;
                        break resolve;
                    }
                    break;
                case 78390292:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 1;
                        break resolve;
                    }
                    break;
                case 92694595:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 14;
                        break resolve;
                    }
                    break;
                case 92702283:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 13;
                        break resolve;
                    }
                    break;
                case 102337518:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 2;
                        break resolve;
                    }
                    break;
                case 102337588:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 18;
                        break resolve;
                    }
                    break;
                case 110678998:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 0;
                        break resolve;
                    }
                    break;
                case 110798162:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 3;
                        break resolve;
                    }
                    break;
                case 110798232:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 11;
                        break resolve;
                    }
                    break;
                case 298243848:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 32;
                        break resolve;
                    }
                    break;
                case 377176579:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 22;
                        break resolve;
                    }
                    break;
                case 606494464:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 30;
                        break resolve;
                    }
                    break;
                case 796149300:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 10;
                        break resolve;
                    }
                    break;
                case 1129590695:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 6;
                        break resolve;
                    }
                    break;
                case 1129598383:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 7;
                        break resolve;
                    }
                    break;
                case 1288009112:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 27;
                        break resolve;
                    }
                    break;
                case 1779341995:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 24;
                        break resolve;
                    }
                    break;
                case 1869269901:
                    if (type.equals(StringDecoder.decode(""))) {
                        typeIndex = 26;
                        break resolve;
                    }
                    break;
                default:
                    break;
            }
            // Reached only when no case confirmed the string, which sends the default branch
            // below.
            typeIndex = -1;
        }
        // set before the loaders run, so a failure that they report at once (104) stands
        state = 102;
        // Several indices share one loader. Indices 23 to 26 and 33 all go to Gromore, but only 33
        // asks for the express style.
        switch (typeIndex) {
            case 0:
            case 1:
                loadTtExpressAd(activity, itemBean);
                break;
            case 2:
                loadKsFeedAd(activity, itemBean);
                break;
            case 3:
            case 4:
                loadGdtExpressAd(activity, itemBean);
                break;
            case 5:
                loadMbAdvancedNative(activity, itemBean);
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                loadGdtNativeAd(activity, itemBean);
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                loadKsNativeAd(activity, itemBean);
                break;
            case 19:
            case 20:
            case 21:
            case 22:
                loadBaiduFeedAd(activity, itemBean);
                break;
            case 23:
            case 24:
            case 25:
            case 26:
                loadGromoreNativeAd(activity, itemBean, false);
                break;
            case 27:
            case 28:
            case 29:
            case 30:
                loadMbNativeAd(activity, itemBean);
                break;
            case 31:
            case 32:
                loadSigmobAd(activity, itemBean);
                break;
            case 33:
                loadGromoreNativeAd(activity, itemBean, true);
                break;
            default:
                // No network call is made and no timer is armed. load() reports this failure
                // itself.
                state = 104;
                return false;
        }
        // The timer is posted on the uptime clock. For example, with the default 1,500 ms and an
        // uptime of 5,000 ms, it runs at 6,500 ms.
        if (timeoutMillis > 0L) {
            SystemClock.uptimeMillis();
            /*注册一个定时器*/
            mainHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    // State 103 or 104 means the network has already answered, so nothing happens.
                    // The timer does not cancel the request: a late answer still goes through
                    // deliverResult or notifyFailure, with timedOut now true.
                    if (state == 102) {
                        timedOut = true;
                        /*通知请求超时*/
                        listener.postStateMessage(NativeAdLoader2.this.hashCode(), false);
                    }
                }
            }, SystemClock.uptimeMillis() + timeoutMillis);
        }
        return true;
    }

    /**
     * 加载Mintegral的原生广告
     */
    private void loadMbNativeAd(@NonNull Context context, @NonNull ItemBean itemBean) {
        // Fails with NOT_INITIALIZED when the Mintegral SDK is not ready. A success is delivered
        // as an express result, while every failure here passes false.
        if (!MintegralSdkCheck.AdSdkStatus.isInitialized()) {
            notifyFailure(AdLoadResult.NOT_INITIALIZED, false);
            return;
        }
        // The base properties are built from the item's getPmId and getId values. The map is then
        // extended in place before the handler is created.
        Map<String, Object> properties = MBBidNativeHandler.getNativeProperties(itemBean.getPmId(), itemBean.getId());
        // Four extra entries are added under decoded keys: the accepted width and height in dp,
        // the integer 1, and true.
        properties.put(StringDecoder.decode(""), config.getAdRequestAcceptedAdWidthInDp());
        properties.put(StringDecoder.decode(""), config.getAdRequestAcceptedAdHeightInDp());
        properties.put(StringDecoder.decode(""), 1);
        properties.put(StringDecoder.decode(""), true);
        // The handler is built on the application context, not on the context passed in.
        MBNativeHandler mbNativeHandler = new MBNativeHandler(properties, AppProxy.getApplication());
        mbNativeHandler.setAdListener(new NativeListener.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> campaigns, int i) {
                if (campaigns == null || campaigns.size() == 0) {
                    notifyFailure(AdLoadResult.NO_AD, false);
                    return;
                }
                Campaign campaign = campaigns.get(0);
                currentAd = new NativeCampaignAd(config.getAdPositionTag(), itemBean, mbNativeHandler, campaign);
                currentAd.addListener(listener);
                deliverResult(currentAd, true);
            }

            @Override
            public void onAdLoadError(String s) {
                // The SDK supplies only a message, so the code is fixed at 88888.
                notifyFailure(AdLoadResult.fromMbError(88888, s), false);
            }

            @Override
            public void onAdClick(Campaign campaign) {
                // The null check covers events that arrive before any ad of this loader has been
                // wrapped.
                if (currentAd != null) {
                    currentAd.notifyClicked();
                }
            }

            @Override
            public void onLoggingImpression(int i) {
                if (currentAd != null) {
                    currentAd.notifyImpression();
                }
            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {

            }
        });
        mbNativeHandler.load();
    }

    /**
     * bean.getId() must be numeric. Long.valueOf throws on anything else, and that exception is
     * reported as a plain EXCEPTION failure. The scene asks for a single ad.
     */
    private void loadKsNativeAd(@NonNull Context context, @NonNull ItemBean bean) {
        KsScene scene;
        try {
            scene = new KsScene.Builder(Long.valueOf(bean.getId())).build();
        } catch (Exception e) {
            notifyFailure(AdLoadResult.EXCEPTION, false);
            return;
        }
        scene.setAdNum(1);
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                notifyFailure(AdLoadResult.fromKsError(code, msg), false);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    notifyFailure(AdLoadResult.NO_AD, false);
                    return;
                }
                KsNativeAd ad = ads.get(0);
                currentAd = new KsNativeAdRenderer(config.getAdPositionTag(), bean, ad);
                currentAd.addListener(listener);
                deliverResult(currentAd, false);
            }
        });
    }

    /**
     * Needs an Activity, unlike the other loaders. The view size is given in pixels, converted
     * from the dp values in config. A successful load wraps the handler itself, since this
     * callback returns no ad list, and delivers it as an express result.
     */
    private void loadMbAdvancedNative(@NonNull Activity context, @NonNull ItemBean bean) {
        if (!MintegralSdkCheck.AdSdkStatus.isInitialized()) {
            notifyFailure(AdLoadResult.NOT_INITIALIZED, false);
            return;
        }
        MBNativeAdvancedHandler nativeAdvancedHandler = new MBNativeAdvancedHandler(context, bean.getPmId(), bean.getId());
        // The pixel conversion uses the application context rather than the activity.
        nativeAdvancedHandler.setNativeViewSize(ScreenUtils.dpToPx(AppProxy.getApplication(), config.getAdRequestAcceptedAdWidthInDp()), ScreenUtils.dpToPx(AppProxy.getApplication(), config.getAdRequestAcceptedAdHeightInDp()));
        nativeAdvancedHandler.setCloseButtonState(MBMultiStateEnum.positive);
        nativeAdvancedHandler.setPlayMuteState(1);
        nativeAdvancedHandler.autoLoopPlay(3);
        nativeAdvancedHandler.setAdListener(new NativeAdvancedAdListener() {
            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                // No ad object is checked here. The wrapper is built around the handler as soon as
                // the SDK reports success.
                currentAd = new AdvancedNativeAd(config.getAdPositionTag(), bean, nativeAdvancedHandler);
                currentAd.addListener(listener);
                deliverResult(currentAd, true);
            }

            @Override
            public void onLogImpression(MBridgeIds mBridgeIds) {
                if (currentAd != null) {
                    currentAd.notifyImpression();
                }
            }

            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
                // As with the other Mintegral path, the code is fixed at 88888 and the SDK message
                // is kept.
                notifyFailure(AdLoadResult.fromMbError(88888, s), false);
            }

            @Override
            public void onClick(MBridgeIds mBridgeIds) {
                if (currentAd != null) {
                    currentAd.notifyClicked();
                }
            }

            @Override
            public void onLeaveApp(MBridgeIds mBridgeIds) {

            }

            @Override
            public void showFullScreen(MBridgeIds mBridgeIds) {

            }

            @Override
            public void closeFullScreen(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onClose(MBridgeIds mBridgeIds) {
                // Closes are forwarded only once a wrapped ad exists.
                if (currentAd != null) {
                    currentAd.notifyClose();
                }
            }
        });
        nativeAdvancedHandler.load();
    }

    /**
     * State is set to 103 first, so a pending timeout runnable finds the attempt answered. The
     * result is then marked loaded, stamped with sceneTag and reported with code 200. The listener
     * receives the express flag and whether the answer came after the timeout; the fourth argument
     * is always false from here.
     */
    private void deliverResult(@NonNull AdResult result, boolean isExpressAd) {
        state = 103;
        result.setLoaded(true);
        result.setAdId(sceneTag);
        reportAdResult(currentBean, 200, 88888, timedOut);
        listener.onAttemptLoaded(hashCode(), result, isExpressAd, false, timedOut);
    }

    /**
     * currentBean must be non-null here. The method sets state 104, sends the result's text form
     * with adSlotIndex to AdEventReporter, tells the listener, and then records the numeric code
     * and subCode through reportAdResult.
     */
    private void notifyFailure(@NonNull AdLoadResult result, boolean isExpressAd) {
        state = 104;
        AdEventReporter.reportResult(currentBean.getId(), config.getAdPositionTag(), currentBean.getAdTypeId(), adSlotIndex, currentBean.getCType(), config.getChanceKey(), config.getChanceValue(), result.toString(), timedOut);
        listener.postAttemptResult(hashCode(), result, isExpressAd, timedOut);
        reportAdResult(currentBean, result.getCode(), result.getSubCode(), timedOut);
    }

    /**
     * Fails with NOT_INITIALIZED until the mediation config has loaded. Express requests use style
     * type 1 and the accepted dp size. Native requests use style type 2, a width from DimenUtils
     * and a height of 320. Either way the result is delivered with isExpressAd false.
     */
    private void loadGromoreNativeAd(@NonNull Context context, @NonNull ItemBean bean, boolean isExpressAd) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            notifyFailure(AdLoadResult.NOT_INITIALIZED, false);
            return;
        }
        GMAdSlotNative slot = new GMAdSlotNative.Builder()
                .setGMAdSlotGDTOption(AdSlotOptions.getGdtOption())
                .setAdStyleType(isExpressAd ? 1 : 2)
                .setImageAdSize(isExpressAd ? config.getAdRequestAcceptedAdWidthInDp() : DimenUtils.getAdWidthDp(0), isExpressAd ? config.getAdRequestAcceptedAdHeightInDp() : 320)
                .setAdCount(1)
                .setDownloadType(AdSlotOptions.getDownloadType())
                .build();
        GMNativeAdLoadCallback callback = new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> list) {
                if (list == null || list.isEmpty()) {
                    notifyFailure(AdLoadResult.NO_AD, false);
                    return;
                }
                GMNativeAd nativeAd = list.get(0);
                currentAd = new NativeAdRenderer(config.getAdPositionTag(), bean, nativeAd);
                currentAd.addListener(listener);
                deliverResult(currentAd, false);
            }

            @Override
            public void onAdLoadedFail(@NonNull com.bytedance.msdk.api.AdError adError) {
                notifyFailure(AdLoadResult.fromError(adError.code, adError.message), false);
            }
        };
        // A new unified ad object is created for each request, with the item id.
        GMUnifiedNativeAd unifiedNativeAd = new GMUnifiedNativeAd(context, bean.getId());
        unifiedNativeAd.loadAd(slot, callback);
    }


    /**
     * The id is parsed with Long.parseLong, so a non-numeric id becomes an EXCEPTION failure
     * before any request is made. The scene asks for one ad through the builder.
     */
    private void loadKsFeedAd(@NonNull Context context, @NonNull ItemBean bean) {
        KsScene scene;
        try {
            scene = new KsScene.Builder(Long.parseLong(bean.getId())).adNum(1).build();
        } catch (Exception e) {
            notifyFailure(AdLoadResult.EXCEPTION, false);
            return;
        }
        // This uses the configured feed call, and the first KsFeedAd is wrapped by
        // KsFeedAdAdapter.
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                notifyFailure(AdLoadResult.fromKsError(code, msg), false);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    notifyFailure(AdLoadResult.NO_AD, false);
                    return;
                }
                KsFeedAd ad = ads.get(0);
                currentAd = new KsFeedAdAdapter(config.getAdPositionTag(), bean, ad);
                currentAd.addListener(listener);
                deliverResult(currentAd, false);
            }
        });
    }

    /**
     * 百度广告
     */
    private void loadBaiduFeedAd(@NonNull Context context, @NonNull ItemBean bean) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) AppProxy.getApplication().getSystemService(StringDecoder.decode(""))).getDefaultDisplay().getMetrics(dm);

        // A new manager is created per request for the item id. Its listener below wraps the first
        // response into feedAd and delivers it as a non-express result.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context, bean.getId(), true, 5000);
        baiduNativeManager.setCacheVideoOnlyWifi(false);//是否仅在wifi环境下加载VIDEO缓存（仅对视频物料生效）
        // The download confirmation policy is set on the request parameters passed to loadFeedAd.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(3)
                .build();
        BaiduNativeManager.FeedAdListener feedAdListener = new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int i, String s) {
                // Both onNativeFail and onNoAd map the SDK code and message through
                // fromBaiduError.
                notifyFailure(AdLoadResult.fromBaiduError(i, s), false);
            }


            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                if (nativeResponses != null && nativeResponses.size() > 0) {
                    // Only the first response is used, and it is stored in feedAd rather than
                    // currentAd.
                    NativeResponse response = nativeResponses.get(0);
                    feedAd = new TtSplashWrapper(config.getAdPositionTag(), bean, response);
                    feedAd.addListener(listener);
                    deliverResult(feedAd, false);
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
                // feedAd is assigned only in onNativeLoad and never cleared. A video failure after
                // any Baidu ad has loaded on this loader therefore marks that ad consumed instead
                // of reporting a failure.
                if (feedAd != null) {
                    feedAd.notifyConsumed();
                } else {
                    notifyFailure(AdLoadResult.EXCEPTION, false);
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                notifyFailure(AdLoadResult.fromBaiduError(i, s), false);
            }

            @Override
            public void onLpClosed() {
            }

        };

        baiduNativeManager.loadFeedAd(requestParameters, feedAdListener);
    }

    /**
     * There is one instance per cached NativeExpressAD. The sequence is load, then an optional
     * download-confirm hook, then render; a successful render wraps the view and delivers it.
     * Exposure, click and close events are forwarded to callback, which is assigned only in
     * onRenderSuccess.
     */
    public class GdtExpressListener implements NativeExpressAD.NativeExpressADListener {
        private final ItemBean bean;
        private BaseAd callback;
        /**
         * Held weakly so that this listener, which the expressAds cache keeps alive, does not hold
         * on to the activity.
         */
        private WeakReference<Activity> activityRef;

        GdtExpressListener(@NonNull ItemBean bean) {
            this.bean = bean;
        }

        @Override
        public void onNoAD(@NonNull AdError adError) {
            // Failures from this listener always pass true as the express flag.
            notifyFailure(AdLoadResult.fromAdError(adError.getErrorCode(), adError.getErrorMsg()), true);
        }

        @Override
        public void onADLoaded(@Nullable List<NativeExpressADView> list) {
            if (list == null || list.isEmpty()) {
                notifyFailure(AdLoadResult.NO_AD, true);
                return;
            }
            NativeExpressADView view = list.get(0);
            // A custom download-confirm listener is attached only when AdPolicyConfig enables it.
            if (com.privitro.sdk.AdPolicyConfig.isDownloadConfirmEnabled()) {
                view.setDownloadConfirmListener(new DownloadConfirmListener() {
                    @Override
                    public void onDownloadConfirm(Activity containerContext, int scenes, String confirmInfoUrl, DownloadConfirmCallBack downloadConfirmCallBack) {
                        // If the SDK's container activity is gone, the activity from setActivity
                        // is used instead. When neither is alive, no dialog is shown.
                        if (!ActivityUtils.isAlive(containerContext)) {
                            containerContext = activityRef == null ? null : activityRef.get();
                        }
                        if (ActivityUtils.isAlive(containerContext)) {
                            DownloadConfirmHelper.show(containerContext, scenes, confirmInfoUrl, downloadConfirmCallBack, null);
                        }
                    }
                });
            }
            // The outcome of rendering arrives in onRenderSuccess or onRenderFail below, not here.
            view.render();
        }

        /**
         * The stored activity is used only as the fallback for the download-confirm dialog.
         */
        public void setActivity(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onADExposure(@NonNull NativeExpressADView nativeExpressADView) {
            // Forwards to the wrapper created by the most recent successful render.
            callback.notifyImpression();
        }

        @Override
        public void onADClicked(@NonNull NativeExpressADView nativeExpressADView) {
            callback.notifyClicked();
        }

        @Override
        public void onADClosed(@NonNull NativeExpressADView nativeExpressADView) {
            callback.notifyClose();
        }

        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onRenderFail(@Nullable NativeExpressADView nativeExpressADView) {
            // A render failure ends the attempt as an express failure, with no SDK code attached.
            notifyFailure(AdLoadResult.RENDER_FAIL, true);
        }

        @Override
        public void onRenderSuccess(@NonNull NativeExpressADView nativeExpressADView) {
            // Every successful render creates a new wrapper. setDisplayer hands that wrapper this
            // listener, and it is then delivered as an express result.
            callback = new GdtExpressAdView(config.getAdPositionTag(), bean, nativeExpressADView);
            callback.addListener(listener);
            if (callback instanceof GdtExpressAdView) {
                ((GdtExpressAdView) callback).setDisplayer(GdtExpressListener.this);
            }
            deliverResult(callback, true);
        }
    }


    /**
     * 模板广告实例的缓存，按广告id存放
     */
    private final Map<String, NativeExpressAD> expressAds = new HashMap<>();

    /**
     * Resolves a pair of event names from the ad type id and computes the time since
     * loadStartTime. It then sends both a detailed event and a load result. Inside this method the
     * local pair shadows the config field, which is why the field is read through this.config.
     */
    private void reportAdResult(ItemBean itemBean, int code, int subCode, boolean timedOut) {
        String tag = this.config.getAdPositionTag();
        String sessionId = this.config.getChanceValue();
        Pair<String, String> config = AdEventTracker.resolveEventNames(itemBean.getAdTypeId());
        // The elapsed value is the current elapsedRealtime minus loadStartTime. For example, a
        // load started at 20,000 ms and answered at 21,300 ms reports 1,300.
        AdEventTracker.recordAdDetailedEvent(tag, sessionId, sceneTag, String.valueOf(code), String.valueOf(subCode), SystemClock.elapsedRealtime() - loadStartTime, adSlotIndex, itemBean.getId(), config.getFirst(), config.getSecond(), timedOut, AdEventTracker.parseEventCode(itemBean.getName()));
        // This call passes currentBean, while the event above uses the itemBean argument. On every
        // call path they are the same bean, because dispatchLoad assigns currentBean before
        // anything reports.
        AdConfigChecker.reportLoadResult(config.getSecond(), config.getFirst(), code, subCode, ParametersConfig.nativeConfigs.get(tag), tag, currentBean);
    }

    /**
     * Serves both as the load listener and as the interaction listener of the loaded ad. The
     * wrapper is created when the ad loads but delivered only after rendering succeeds. Clicks and
     * shows are forwarded to that wrapper.
     */
    private class TtExpressListener implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener {
        private final ItemBean bean;
        private TtExpressAdView wrapper;

        TtExpressListener(@NonNull ItemBean bean) {
            this.bean = bean;
        }

        @Override
        public void onError(int i, @NonNull String s) {
            // Load errors convert the SDK code and message through fromError and pass true as the
            // express flag.
            notifyFailure(AdLoadResult.fromError(i, s), true);
        }

        @Override
        public void onNativeExpressAdLoad(@Nullable List<TTNativeExpressAd> list) {
            if (list == null || list.isEmpty()) {
                notifyFailure(AdLoadResult.NO_AD, true);
                return;
            }
            TTNativeExpressAd ad = list.get(0);
            wrapper = new TtExpressAdView(config.getAdPositionTag(), bean, ad);
            wrapper.addListener(listener);
            // Registered before render() so that the render result and later interactions come
            // back to this object.
            ad.setExpressInteractionListener(TtExpressListener.this);
            ad.render();
        }

        @Override
        public void onAdClicked(View view, int i) {
            wrapper.notifyClicked();
        }

        @Override
        public void onAdShow(View view, int i) {
            wrapper.notifyImpression();
        }

        @Override
        public void onRenderFail(View view, @Nullable String s, int i) {
            // The render failure carries the SDK's code and message through withCode.
            notifyFailure(AdLoadResult.RENDER_FAIL.withCode(i, s), true);
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            // Delivers the wrapper that was created when the ad loaded, now that its view has
            // rendered.
            deliverResult(wrapper, true);
        }
    }
}
