/*
 * Static entry point for an ad SDK that other code uses without creating an instance. initSdk sets
 * the app context and the log printer, runs the shared SdkIniter and hands it to AdLoadQueue. The
 * load methods pass work to one helper per ad type. Lookup methods pass it to AdUtils,
 * AdPlanHelper and ParametersConfig, and getGap and getId run the initializer's deferred init
 * first. Shared static state includes the debug flag, the optional magic config, the reporter and
 * a lazily created background handler that refreshes the cached APK list. updatePersonalRecommend
 * pushes one privacy flag to several ad network SDKs.
 */
package com.privitro.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.privitro.ApkCacheCleaner;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.utils.AdJsonBuilder;
import com.privitro.utils.AdPlanHelper;
import com.privitro.utils.AdUtils;
import com.privitro.utils.DimenUtils;
import com.google.gson.GsonBuilder;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.kwad.sdk.api.KsAdSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.qq.e.comm.managers.setting.GlobalSetting;
import app.analytics.AppContext;
import com.google.gson.reflect.TypeToken;
import app.device.AppLogger;
import app.device.FileTextReader;
import app.device.LogcatPrinter;
import zw.MintegralSdkCheck;
import app.storage2.StoreRegistry;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Set;

/**
 * 广告组件的主要类.
 */
@Keep
public class PriviTroSdk {
    /**
     * Log tag passed to every AppLogger.info call in this class; package-private, so classes in
     * the same package can use it too.
     */
    static String SDK_TAG = StringDecoder.decode("");
    /**
     * Set by initSdk from its debug argument; it gates the extra info logging in initSdk and
     * splashEnable.
     */
    static boolean SDK_DEBUG;
    /**
     * Message code the retrieval handler acts on; a message with any other what value gets only
     * the base Handler handling.
     */
    private static final int DO_RETRIEVAL = 1;
    /**
     * Created on the first retrievalApksInInnerFile call and reused after that, so all refresh
     * requests queue on one background thread and run in the order they were sent.
     */
    private static Handler retrievalHandler = null;
    /**
     * Guards initSdk against running twice. It is set only after helper.init returns, so an init
     * that throws leaves it false and a later call can try again.
     */
    private static volatile boolean inited;
    /**
     * Shared initializer: initSdk calls init on it and passes it to AdLoadQueue, and getGap and
     * getId call runDeferredInit on it before they read position config.
     */
    private static SdkIniter helper = new SdkIniter();
    private static RewardAdProvider rewardHelper = new RewardAdProvider();
    private static SplashAdProvider splashHelper = new SplashAdProvider();
    private static InterstitialAdHelper interstitialHelper = new InterstitialAdHelper();
    /**
     * Serves loadBanner and both loadNative overloads.
     */
    private static NativeAdLoader subNativeHelper = new NativeAdLoader();
    /**
     * Null until registerMagicConfig is called; getPersonalRecommendEnable treats null as enabled.
     */
    private static AbstractAdConfig magicConfig;
    /**
     * Starts as a DefaultDoAdReporter, and setReport rejects null, so getReport never returns
     * null.
     */
    @NonNull
    private static IDoAdReporter iReport = new DefaultDoAdReporter();

    /**
     * 初始化sdk
     *
     * @param application application
     * @param appId       appId
     * @param debug       debug
     */
    @Keep
    public static synchronized void initSdk(Application application, String appId, boolean debug) {
        // Convenience overload that passes true for all three need flags.
        initSdk(application, appId, debug, true, true, true);
    }

    /**
     * 初始化sdk
     *
     * @param application 应用
     * @param appId       appId
     * @param isDebug     debug
     */
    @Keep
    public static synchronized void initSdk(Application application, String appId, boolean isDebug, boolean needAdA, boolean needStatsA, boolean needOtherA) {
        // Once init has succeeded, later calls return here. This holds even when they pass a
        // different appId or debug value, so the first call's settings stay in force.
        if (inited) {
            return;
        }
        // Prefers the application AppProxy already holds. If that lookup throws, it falls back to
        // the given application and initializes AppProxy with it, so the later
        // AppProxy.getApplication call in the retrieval handler has one.
        try {
            AppContext.context = AppProxy.getApplication();
        } catch (Exception e) {
            AppContext.context = application;
            AppProxy.init(application);
        }
        SDK_DEBUG = isDebug;

        // The anonymous printer captures this call's isDebug. Logcat output is turned off when
        // debug is false and decorated when it is true.
        AppLogger.setPrinter(new LogcatPrinter() {
            @Override
            public boolean isDisabled() {
                return !isDebug;
            }

            @Override
            public boolean isDecorated() {
                return isDebug;
            }
        });

        helper.init(appId, needAdA, needStatsA, needOtherA);
        // AdLoadQueue gets the initializer only after init has returned without throwing.
        AdLoadQueue.sdkIniter = helper;

        inited = true;
        if (SDK_DEBUG) {
            AppLogger.info(SDK_TAG, StringDecoder.decode("") + inited + "  " + AppContext.context + "  " +
                    FileTextReader.readFileText() + "  " + application);
        }
    }

    @Keep
    public static boolean cEnable() {
        return AdUtils.isCEnabled();
    }

    /**
     * 广告是否可用.
     *
     * @return ad enable
     */
    @Keep
    public static boolean enable() {
        return AdUtils.isAdEnabled();

    }

    /**
     * 获取广告的order。
     *
     * @param position 广告的位置
     * @return order
     */
    @Keep
    public static String getAdId(String position, int orderLen, Set<String> toFilter) {
        return AdUtils.pickAdId(position, orderLen, toFilter);
    }

    /**
     * @param positionName 可以获取对应的{@link ParameterBean}
     * @return feed广告的间隔
     */
    @Keep
    public static int getGap(String positionName) {
        // Deferred init runs before the parameter lookup, so the position's config has been loaded
        // when it is read.
        helper.runDeferredInit();
        ParameterBean pb = ParametersConfig.getPositionParameterBean(positionName);
        // Enforces a floor of 5: a missing bean gives 0, so 5 is returned; an interval of 3 also
        // gives 5; an interval of 8 stays 8.
        return Math.max(5, pb != null ? pb.getFkFeedAdInterval() : 0);
    }

    /**
     * 寻找可用的广告.
     *
     * @param position 广告位名字
     * @return ad id
     */
    @Keep
    public static String getId(String position) {
        helper.runDeferredInit();
        // Gives null when the position has no first item.
        ItemBean itemBean = AdUtils.getFirstItem(position);
        return itemBean != null ? itemBean.getId() : null;
    }

    /**
     * 获取黑魔法广告配置
     */
    @Nullable
    public static AbstractAdConfig getMagicConfig() {
        return magicConfig;
    }

    /**
     * 获取新的retrieval
     */
    public static synchronized Set<ApkCacheCleaner.CachedFileInfo> getNewRetrievalApksSet() {
        try {
            // Reads a JSON string from the process store, with an empty default when the key is
            // absent. Any exception during reading or parsing is swallowed and the method returns
            // null, so callers must handle null.
            String json = StoreRegistry.getProcessStore().getString(StringDecoder.decode(""), "");
            // The anonymous TypeToken keeps the generic element type, so Gson builds
            // CachedFileInfo objects instead of generic maps.
            return new GsonBuilder().create().fromJson(json, new TypeToken<Set<ApkCacheCleaner.CachedFileInfo>>() {
            }.getType());
        } catch (Exception ignore) {
        }

        return null;
    }

    /**
     * 获取旧的retrieval
     */
    public static synchronized Set<ApkCacheCleaner.CachedFileInfo> getOldRetrievalApksSet() {
        try {
            String json = StoreRegistry.getProcessStore().getString(StringDecoder.decode(""), "");
            return new GsonBuilder().create().fromJson(json, new TypeToken<Set<ApkCacheCleaner.CachedFileInfo>>() {
            }.getType());
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * 个性化推荐是否打开.
     *
     * @return true if opened, false otherwise.
     */
    public static boolean getPersonalRecommendEnable() {
        // Copies the field to a local, so the null check and the call use the same reference even
        // if registerMagicConfig swaps it in between. With no config registered, the answer is
        // true.
        AbstractAdConfig config = magicConfig;
        if (config == null) {
            return true;
        }
        return config.isAdEnabled();
    }

    public static IDoAdReporter getReport() {
        return iReport;
    }

    /**
     * 获取一个可用的广告，会做decode的操作
     *
     * @param position 广告位
     * @return decode后的结果
     */
    @Keep
    public static String getUrlAdId(String position, int orderLen, Set<String> toFilter) {
        // Same pick as getAdId, then URL-decodes the id with a charset name decoded at runtime. A
        // null id passes through as null, and an unsupported charset returns null instead of the
        // raw id.
        String adId = AdUtils.pickAdId(position, orderLen, toFilter);
        if (adId != null) {
            try {
                adId = URLDecoder.decode(adId, StringDecoder.decode(""));
            } catch (UnsupportedEncodingException ignore) {
                return null;
            }
        }
        return adId;
    }

    /**
     * @return 外部广告是否可用
     */
    @Keep
    public static boolean isExternalAdsEnabledAnytime(int expId) {
        return AdPlanHelper.isSlotAllowed(expId);
    }

    /**
     * @return whether ks ad source inited successfully.
     */
    @Keep
    public static boolean isKsInited() {
        return MintegralSdkCheck.AdSdkStatus.getInstance().isKsInited();
    }

    /**
     * @return whether ks ad source inited successfully.
     */
    @Keep
    public static boolean isKsSdkInited() {
        // Reads the same status flag as isKsInited, so both methods return the same value.
        return MintegralSdkCheck.AdSdkStatus.getInstance().isKsInited();
    }

    /**
     * @return whether tt ad source inited successfully.
     */
    @Keep
    public static boolean isTtInited() {
        return MintegralSdkCheck.AdSdkStatus.getInstance().isTtInited();
    }

    /**
     * 加载banner广告
     * <p>必须在主线程调用
     *
     * @param activity context
     * @param position 广告位
     * @param tag      广告的tag
     * @param listener 创建广告的监听
     */
    @Keep
    @MainThread
    public static void loadBanner(@NonNull Activity activity, String position, String tag, DoAdCreateListenerAdapter<IDoNativeAd> listener) {
        // Banner width comes from DimenUtils with the argument 20 and the height is fixed at 180.
        // The view width equals the ad width and the view height is 0.
        int width = DimenUtils.getAdWidthDp(20);
        int height = 180;
        subNativeHelper.loadNativeAd(activity, position, width, height, width, 0, tag, listener);

    }

    /**
     * 加载插屏广告.
     * <p>必须在主线程调用
     *
     * @param activity context
     * @param position 广告位
     * @param tag      广告的tag
     * @param listener 创建广告的监听.
     */
    @Keep
    @MainThread
    public static void loadInterstitial(@NonNull Activity activity, @NonNull String position, @NonNull String tag, @Nullable DoAdCreateListenerAdapter<IDoInterstitialAd> listener) {
        interstitialHelper.load(activity, position, tag, listener);
    }

    /**
     * 加载自渲染/模板的主要入口.
     * <p>必须在主线程调用
     *
     * @param activity        context
     * @param position        广告位
     * @param size            广告的宽度，同时用作第二个宽度
     * @param recommendedType 广告的tag
     * @param listener        创建广告的监听.
     */
    @Keep
    @MainThread
    public static void loadNative(@NonNull Activity activity, String position, int size, String recommendedType, DoAdCreateListenerAdapter<IDoNativeAd> listener) {
        // The one size is used as both the ad width and the view width, and both heights are
        // passed as 0.
        subNativeHelper.loadNativeAd(activity, position, size, 0, size, 0, recommendedType, listener);
    }

    /**
     * 加载自渲染/模板广告，可分别指定尺寸.
     * <p>必须在主线程调用
     *
     * @param activity context
     * @param position 广告位
     * @param tag      广告的tag
     * @param listener 创建广告的监听.
     */
    @Keep
    @MainThread
    public static void loadNative(@NonNull Activity activity, String position, String tag, int width, int height, int viewWidth, int viewHeight, DoAdCreateListenerAdapter<IDoNativeAd> listener) {
        subNativeHelper.loadNativeAd(activity, position, width, height, viewWidth, viewHeight, tag, listener);
    }

    /**
     * 加载激励广告.
     * <p>必须在主线程调用
     *
     * @param activity 上下文
     * @param position 广告位
     * @param tag      广告的tag
     * @param listener 创建广告的监听.
     */
    @Keep
    @MainThread
    public static void loadReward(Activity activity, String position, String tag, @Nullable DoAdCreateListenerAdapter<IDoRewardAd> listener) {

        rewardHelper.load(activity, position, tag, listener);
    }

    /**
     * 加载开屏广告
     * <p>必须在主线程中调用
     *
     * @param activity  activity
     * @param container 广告的容器
     * @param skipView  跳过button
     * @param listener  创建广告的监听.
     */
    @Keep
    @MainThread
    public static void loadSplash(Activity activity, ViewGroup container, TextView skipView, DoAdCreateListenerAdapter<IDoSplashAd> listener) {
        splashHelper.load(activity, container, skipView, listener);
    }

    /**
     * 成功展示广告后, 记录更新.
     *
     * @param expId expId
     */
    @Keep
    public static void recordAdsShow(int expId) {
        AdPlanHelper.recordShow(expId);
    }

    /**
     * 注册魔法配置
     *
     * @param config magicConfig
     */
    public static synchronized void registerMagicConfig(AbstractAdConfig config) {
        magicConfig = config;
    }

    /**
     * 在后台线程中从本地文件里拉取apks信息
     * getNewRetrievalApksSet()：用来获取刷新后的列表
     * getOldRetrievalApksSet()：获取旧的列表
     */
    public static synchronized void retrievalApksInInnerFile(TimedEntry timedEntry) {
        // The handler is created under the class lock so two callers cannot start two threads. The
        // thread is started before getLooper is called, so the looper exists when the Handler is
        // built.
        if (retrievalHandler == null) {

            HandlerThread thread = new HandlerThread(StringDecoder.decode(""));
            thread.start();
            retrievalHandler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == DO_RETRIEVAL) {
                        TimedEntry entry = (TimedEntry) msg.obj;
                        // Runs on the background thread and uses AppProxy's application, which
                        // initSdk makes sure is set.
                        ApkCacheCleaner.refreshCache(AppProxy.getApplication(), entry);
                    }
                }
            };
        }
        if (retrievalHandler != null) {
            // Message.obtain takes a message from the shared pool. The entry travels in obj, and
            // each call queues exactly one refresh.
            Message msg = Message.obtain(retrievalHandler, DO_RETRIEVAL);
            msg.obj = timedEntry;
            msg.sendToTarget();
        }
    }

    /**
     * 选择一个广告
     *
     * @param itemBeans 广告列表
     * @return the selected ad.
     */
    @Keep
    public static ItemBean selectItemBean(@NonNull List<ItemBean> itemBeans) {
        return AdUtils.pickWeightedItem(itemBeans);
    }

    /**
     * 设置广告的开关
     *
     * @param b set if enable ad
     */
    @Keep
    public static void setApiEnabled(Boolean b) {
        AdUtils.setEnabledOverride(b);
    }

    /**
     * 设置广告的上报点
     *
     * @param report 上报
     */
    @Keep
    public static void setReport(IDoAdReporter report) {
        // Rejecting null keeps iReport non-null for getReport callers.
        if (report == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        iReport = report;
    }

    /**
     * 开屏广告是否可以加载
     *
     * @return true if available, false otherwise.
     */
    @Keep
    @MainThread
    public static boolean splashEnable() {
        // The result is logged only when debug is on.
        boolean res = AdUtils.canShowSplash();
        if (SDK_DEBUG) {
            AppLogger.info(SDK_TAG, StringDecoder.decode("") + res);
        }
        return res;
    }

    /**
     * 更新个性化推荐.
     *
     * @param recommend privacy mode
     */
    public static void updatePersonalRecommend(final boolean recommend) {
        // When the user function policy is off, no ad network SDK is touched at all.
        if (!AdPolicyConfig.isUserFunctionEnabled()) {
            return;
        }
        //穿山甲
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(AdJsonBuilder.buildAdJson(recommend)).build());
        //穿山甲mediation
        GMMediationAdSdk.updatePrivacyConfig(new GMPrivacyConfig() {
            @Override
            public boolean isLimitPersonalAds() {
                return recommend;
            }
        });
        //KS
        KsAdSDK.setPersonalRecommend(recommend);
        //Baidu
        MobadsPermissionSettings.setLimitPersonalAds(recommend);
        //GDT
        GlobalSetting.setPersonalizedState(recommend ? 1 : 0);
        // mintegral
        MBridgeSDKFactory.getMBridgeSDK().setDoNotTrackStatus(recommend);
    }
}
