/*
 * Loads one splash-slot ad for a placement from the ad network that an ItemBean's ad type selects,
 * wraps the result in an AbstractAdView subclass and hands it to a SplashAdLoader callback. load
 * is the entry point: it stamps the start time, checks the Activity and calls startLoad. startLoad
 * reports the request, maps the ad type to a network-specific loader and arms a timeout on a
 * main-thread Handler. Network callbacks end in onAdReady or onAdFailed, which move the shared
 * state field to 103 or 104, report the outcome and notify the callback using this object's
 * hashCode as the id. Loaders and their listeners share adWrapper, so show, click and close events
 * from a network reach the wrapper built for the current load.
 */
package zw.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.new1.AdLoadResult;
import com.privitro.new1.AdPlacement;
import com.privitro.utils.AdEventTracker;
import com.privitro.utils.AdSlotOptions;
import com.privitro.utils.AdUtils;
import com.privitro.utils.DimenUtils;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashADListener;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import zw.MintegralSdkCheck.AdSdkStatus;
import kotlin.Pair;
import zw.adconfig.AdConfigChecker;
import app.analytics.AdEventReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Per-attempt results live in fields (state, timedOut, currentItem, adWrapper, startTime) rather
 * than being passed along, and the callback knows this loader only by its hashCode. A second load
 * on the same instance therefore overwrites what the first one set.
 */
class AdLoader {
    /**
     * Receives load results, finish signals and, through addListener, the wrapped ad's events;
     * every call made to it here passes this.hashCode() as the id.
     */
    private final zw.splash.SplashAdLoader callback;
    private final AdPlacement position;
    private final String tag;
    /**
     * Set only by the timeout runnable and never cleared. onAdReady and onAdFailed forward it, so
     * a result that arrives after the deadline is still delivered, but flagged as late.
     */
    boolean timedOut;
    // 101 idle, 102 loading, 103 loaded, 104 failed
    int state = 101;
    /**
     * The item of the current attempt, assigned at the top of startLoad; onAdReady and onAdFailed
     * read it, so neither may run before startLoad.
     */
    ItemBean currentItem;
    /**
     * The ad of the current attempt. Some loaders create it before sending the request so that the
     * network's listener can reach it, others only in the success callback; listeners null-check
     * it because it may not be set yet.
     */
    private AbstractAdView adWrapper;
    /**
     * elapsedRealtime taken at the start of load; reportResult unboxes it and subtracts it to get
     * the load duration, so load must run before any report.
     */
    private Long startTime;
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created on first use by loadTtSplash and reused by later calls on this instance.
     */
    private TTAdNative ttAdNative;
    /**
     * Delay in milliseconds before a still-loading attempt is marked timed out; zero or less means
     * no timer is armed.
     */
    private long timeoutMillis = 1500L;
    /**
     * Passed to the result reports as this loader's index; the class does not otherwise use it.
     */
    private int index;

    AdLoader(@NonNull zw.splash.SplashAdLoader callback, @NonNull AdPlacement position, int index, String tag) {
        this.tag = tag;
        this.callback = callback;
        this.position = position;
        this.index = index;
    }

    /**
     * Requests a splash through GMSplashAd and returns true once the request is sent. Returns
     * false without reporting anything when the mediation config is not loaded, leaving startLoad
     * to set state 104 and load to report code 90000.
     */
    private boolean loadGmSplash(@NonNull Activity activity, @NonNull ItemBean item) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            return false;
        } else {
            GMAdSlotSplash slot = (new GMAdSlotSplash.Builder())
                    .setImageAdSize(1080, 1920)
                    .setSplashPreLoad(true)
                    .setTimeOut(3500)
                    .setDownloadType(AdSlotOptions.getDownloadType())
                    .build();
            // The wrapper is built only in onSplashAdLoadSuccess, around this same splashAd
            // instance, so adWrapper is not replaced until the ad has loaded.
            GMSplashAd splashAd = new GMSplashAd(activity, item.getId());
            splashAd.loadAd(slot, new GMSplashAdLoadCallback() {
                public void onSplashAdLoadSuccess() {
                    adWrapper = new GromSplashAdapter(position.getAdPositionTag(), item, splashAd);
                    adWrapper.addListener(callback);
                    onAdReady(adWrapper, false);
                }

                public void onSplashAdLoadFail(@NonNull AdError error) {
                    onAdFailed(AdLoadResult.fromError(error.code, error.message), false);
                }

                // A timeout raised by the SDK (slot timeout 3500 ms) is separate from this class's
                // own timer; it fails the attempt with TIMEOUT.
                public void onAdLoadTimeout() {
                    onAdFailed(AdLoadResult.TIMEOUT, false);
                }
            });
            return true;
        }
    }

    /**
     * Reports the request, resolves the item's ad type to a type code, starts the matching network
     * load and arms the timeout; returns whether a request was started. The outcome of a started
     * request arrives later through onAdReady or onAdFailed.
     */
    private boolean startLoad(@NonNull Activity activity, @NonNull ItemBean item) {
        String adTypeId = item.getAdTypeId();
        boolean started = true;
        // Must be assigned before any loader runs, because loaders can call onAdFailed
        // synchronously and it reads currentItem.
        this.currentItem = item;
        AdEventReporter.reportRequest(item.getId(), this.position.getAdPositionTag(), adTypeId, item.getLayer(), item.getCType(), this.position.getChanceKey(), this.position.getChanceValue());
        // Stays -1 when no case matches, which falls through to the default branch and makes
        // startLoad return false.
        byte type = -1;
        // Matches by hashCode first and then by equals, since different strings can share a hash;
        // only an exact match sets the type code.
        switch (adTypeId.hashCode()) {
            case -1064097967:
                if (adTypeId.equals(StringDecoder.decode(""))) {
                    type = 10;
                }
                break;
            case -897002020:
                if (adTypeId.equals(StringDecoder.decode(""))) {
                    type = 3;
                }
                break;
            case -863515155:
                if (adTypeId.equals(StringDecoder.decode(""))) {
                    type = 8;
                }
                break;
            case -437746312:
                if (adTypeId.equals(StringDecoder.decode(""))) {
                    type = 5;
                }
                break;
            case -437741060:
                if (adTypeId.equals(StringDecoder.decode(""))) {
                    type = 4;
                }
                break;
            case -395932096:
                if (adTypeId.equals(StringDecoder.decode(""))) {
                    type = 7;
                }
                break;
            case 3570292:
                if (adTypeId.equals(StringDecoder.decode(""))) {
                    type = 1;
                }
                break;
            case 109435013:
                if (adTypeId.equals(StringDecoder.decode(""))) {
                    type = 11;
                }
                break;
            case 110679162:
                if (adTypeId.equals(StringDecoder.decode(""))) {
                    type = 0;
                }
                break;
            case 110692001:
                if (adTypeId.equals(StringDecoder.decode(""))) {
                    type = 9;
                }
                break;
            case 110798317:
                if (adTypeId.equals(StringDecoder.decode(""))) {
                    type = 2;
                }
                break;
            case 298389423:
                if (adTypeId.equals(StringDecoder.decode(""))) {
                    type = 6;
                }
        }
        // set before the loaders run, so a failure that they report at once (104) stands
        this.state = 102;
        switch (type) {
            // Codes 0 and 1 both load through loadTtSplash.
            case 0:
            case 1:
                this.loadTtSplash(activity, item);
                break;
            case 2:
                this.loadQqSplash(activity, item);
                break;
            case 3:
                this.loadQqNative(AppProxy.getApplication(), item);
                break;
            case 4:
                // loadKsSplash returns false when the scene cannot be built or the load manager is
                // null. That becomes NOT_INITIALIZED here while started stays true, so the timer
                // is still armed but later finds state 104 and does nothing.
                if (!this.loadKsSplash(item)) {
                    this.onAdFailed(AdLoadResult.NOT_INITIALIZED, false);
                }
                break;
            case 5:
                this.loadKsNative(item);
                break;
            case 6:
                this.loadWindNative(activity, item);
                break;
            case 7:
                this.loadMbNative(activity, item);
                break;
            // Only the GM loaders and loadWindSplash return a start flag; the others report their
            // own failures through onAdFailed and leave started true.
            case 8:
                started = this.loadGmNative(activity, item);
                break;
            case 9:
                started = this.loadGmSplash(activity, item);
                break;
            case 10:
                this.loadMbSplash(activity, item);
                break;
            case 11:
                started = this.loadWindSplash(activity, item);
                break;
            // Covers type -1, an ad type with no matching case.
            default:
                started = false;
                break;
        }
        // Example: with the default 1500 ms, a load started at uptime 10000 is checked at 11500.
        // If the result comes at 12000, it is delivered with timedOut true.
        if (started && this.timeoutMillis > 0L) {
            SystemClock.uptimeMillis();
            // marks the load as timed out if it is still running when the delay ends
            this.handler.postAtTime(new Runnable() {
                public void run() {
                    // Only 102 means no result yet; 103 or 104 means onAdReady or onAdFailed
                    // already ran, so a settled attempt gets no finish signal from the timer.
                    if (state == 102) {
                        AdLoader.this.timedOut = true;
                        AdLoader.this.callback.postFinish(AdLoader.this.hashCode(), false);
                    }

                }
            }, SystemClock.uptimeMillis() + this.timeoutMillis);
        }
        // Reached for loaders that return false and for unknown types, none of which call
        // onAdFailed; load then reports the failure itself.
        if (!started) this.state = 104;
        return started;
    }

    /**
     * Loads a splash through MBSplashHandler; fails at once with NOT_INITIALIZED when AdSdkStatus
     * reports the SDK is not ready.
     */
    private void loadMbSplash(@NonNull Activity activity, @NonNull ItemBean item) {
        if (!AdSdkStatus.isReady()) {
            this.onAdFailed(AdLoadResult.NOT_INITIALIZED, false);
        } else {
            MBSplashHandler splashHandler = new MBSplashHandler(activity, item.getPmId(), item.getId());
            splashHandler.setLoadTimeOut(3000L);
            splashHandler.setSplashLoadListener(new MBSplashLoadListener() {
                public void isSupportZoomOut(MBridgeIds ids, boolean supported) {
                }

                // adWrapper was assigned below, before preLoad was called, so here it holds this
                // handler's wrapper.
                public void onLoadSuccessed(MBridgeIds ids, int reason) {
                    onAdReady(adWrapper, false);
                }

                public void onLoadFailed(MBridgeIds ids, String message, int reason) {
                    onAdFailed(AdLoadResult.fromMbError(88888, message), false);
                }
            });
            splashHandler.setSplashShowListener(new MBSplashShowListener() {
                public void onAdClicked(MBridgeIds ids) {
                    if (adWrapper != null) {
                        adWrapper.notifyAdClicked();
                    }

                }

                public void onAdTick(MBridgeIds ids, long millisLeft) {
                }

                public void onZoomOutPlayStart(MBridgeIds ids) {
                }

                public void onZoomOutPlayFinish(MBridgeIds ids) {
                }

                public void onDismiss(MBridgeIds ids, int type) {
                    if (adWrapper != null) {
                        adWrapper.notifyAdClosed();
                    }

                }

                // A show failure also goes through onAdFailed, so it sets state 104 and reports a
                // result even after the ad had loaded.
                public void onShowFailed(MBridgeIds ids, String message) {
                    onAdFailed(AdLoadResult.fromMbError(-1, message), false);
                }

                public void onShowSuccessed(MBridgeIds ids) {
                    if (adWrapper != null) {
                        adWrapper.notifyAdShown();
                    }

                }
            });
            // Created before preLoad so that both listeners above can forward events to this
            // wrapper.
            this.adWrapper = new MBridgeSplashAd(this.position.getAdPositionTag(), item, splashHandler);
            this.adWrapper.addListener(this.callback);
            splashHandler.preLoad();
        }
    }

    private boolean loadWindSplash(@NonNull Activity activity, @NonNull ItemBean item) {
        WindSplashAdRequest request = new WindSplashAdRequest(item.getId(), null, null);
        request.setDisableAutoHideAd(true);
        request.setFetchDelay(30);
        WindSplashAD splashAd = new WindSplashAD(activity, request, new WindSplashADListener() {
            public void onSplashAdSuccessPresent() {
                if (adWrapper != null) {
                    adWrapper.notifyAdShown();
                }

            }

            public void onSplashAdSuccessLoad() {
                onAdReady(adWrapper, false);
            }

            public void onSplashAdFailToLoad(WindAdError error, String placementId) {
                onAdFailed(AdLoadResult.fromWindError(error.getErrorCode(), error.getMessage()), false);
            }

            public void onSplashAdClicked() {
                if (adWrapper != null) {
                    adWrapper.notifyAdClicked();
                }

            }

            public void onSplashClosed() {
                if (adWrapper != null) {
                    adWrapper.notifyAdClosed();
                }

            }
        });
        // Created before loadAdOnly so that onSplashAdSuccessLoad can hand this wrapper to
        // onAdReady.
        this.adWrapper = new SigmobSplashHolder(this.position.getAdPositionTag(), item, splashAd);
        this.adWrapper.addListener(this.callback);
        splashAd.loadAdOnly();
        // Always true; load failures come back through onSplashAdFailToLoad instead.
        return true;
    }

    /**
     * Requests one native ad through GMUnifiedNativeAd to show in the splash slot. Like
     * loadGmSplash, it returns false without reporting when the mediation config is not loaded.
     */
    private boolean loadGmNative(@NonNull Context context, @NonNull ItemBean item) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            return false;
        } else {
            // Width comes from DimenUtils.getAdWidthDp(0) and height is fixed at 320;
            // setAdCount(1) matches the callback, which uses only the first ad.
            GMAdSlotNative slot = (new GMAdSlotNative.Builder()).setGMAdSlotGDTOption(AdSlotOptions.getGdtOption()).setAdStyleType(2).setImageAdSize(DimenUtils.getAdWidthDp(0), 320).setAdCount(1).setDownloadType(AdSlotOptions.getDownloadType()).build();
            (new GMUnifiedNativeAd(context, item.getId())).loadAd(slot, new GMNativeAdLoadCallback() {
                public void onAdLoaded(List<GMNativeAd> list) {
                    // A null or empty list is reported as NO_AD rather than treated as success.
                    if (list != null && !list.isEmpty()) {
                        GMNativeAd nativeAd = list.get(0);
                        adWrapper = new SplashNativeAd(position.getAdPositionTag(), item, nativeAd);
                        adWrapper.addListener(callback);
                        onAdReady(adWrapper, false);
                    } else {
                        onAdFailed(AdLoadResult.NO_AD, false);
                    }

                }

                public void onAdLoadedFail(@NonNull AdError error) {
                    onAdFailed(AdLoadResult.fromError(error.code, error.message), false);
                }
            });
            return true;
        }
    }

    /**
     * Loads one native ad through WindNativeUnifiedAd, failing at once with NOT_INITIALIZED if the
     * shared WindAds instance is not initialized.
     */
    private void loadWindNative(@NonNull Context context, @NonNull ItemBean item) {
        if (!WindAds.sharedAds().isInit()) {
            this.onAdFailed(AdLoadResult.NOT_INITIALIZED, false);
        } else {
            final WindNativeUnifiedAd unifiedAd = new WindNativeUnifiedAd(context, new WindNativeAdRequest(item.getId(), null, 1, null));
            unifiedAd.loadAd(new WindNativeUnifiedAd.NativeAdLoadListener() {
                public void onFeedAdLoad(String placementId) {
                    // The listener receives only the placement id, so the ads are read back from
                    // the unifiedAd captured above, which is why that variable is final.
                    List<NativeADData> dataList = unifiedAd.getNativeADDataList();
                    if (dataList != null && !dataList.isEmpty()) {
                        NativeADData data = dataList.get(0);
                        adWrapper = new SplashAdView(position.getAdPositionTag(), item, data);
                        adWrapper.addListener(callback);
                        onAdReady(adWrapper, false);
                    } else {
                        onAdFailed(AdLoadResult.NO_AD, false);
                    }

                }

                public void onError(WindAdError error, String placementId) {
                    onAdFailed(AdLoadResult.fromWindError(error.getErrorCode(), error.getMessage()), false);
                }
            });
        }
    }

    /**
     * Loads one native ad through NativeUnifiedAD. A loaded ad is still rejected with
     * ECPM_FILTERED when AdUtils.isMixPriceAllowed refuses its ECPM level for this item.
     */
    private void loadQqNative(@NonNull Context context, @NonNull ItemBean item) {
        NativeUnifiedAD unifiedAd = new NativeUnifiedAD(context, item.getId(), new NativeADUnifiedListener() {
            public void onNoAD(com.qq.e.comm.util.AdError error) {
                onAdFailed(AdLoadResult.fromQqError(error.getErrorCode(), error.getErrorMsg()), false);
            }

            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list != null && !list.isEmpty()) {
                    NativeUnifiedADData data = list.get(0);
                    if (!AdUtils.isMixPriceAllowed(item, data.getECPMLevel())) {
                        onAdFailed(AdLoadResult.ECPM_FILTERED, false);
                        return;
                    }
                    // setupDownloadConfirm runs on the new wrapper before the callback is attached
                    // and the ready signal is sent.
                    adWrapper = new NativeSplashAd2(position.getAdPositionTag(), item, data);
                    ((NativeSplashAd2) adWrapper).setupDownloadConfirm();
                    adWrapper.addListener(callback);
                    onAdReady(adWrapper, false);
                    return;
                }

                onAdFailed(AdLoadResult.NO_AD, false);
            }
        });
        // Video duration bounds of 1 and 60 are set before loadData(1) requests a single ad.
        unifiedAd.setMinVideoDuration(1);
        unifiedAd.setMaxVideoDuration(60);
        unifiedAd.loadData(1);
    }

    /**
     * Builds the GdtSplashHolder with its listener and calls fetchAd in one expression, so
     * adWrapper already holds the holder when any listener method runs.
     */
    private void loadQqSplash(@NonNull Activity activity, @NonNull ItemBean item) {
        ((GdtSplashHolder) (adWrapper = new GdtSplashHolder(activity, position.getAdPositionTag(), item, new SplashADListener() {
            public void onADClicked() {
                if (adWrapper != null) {
                    adWrapper.notifyAdClicked();
                }
            }

            public void onADDismissed() {
                if (adWrapper != null) {
                    adWrapper.notifyAdClosed();
                }
            }

            public void onADLoaded(long expireTimestamp) {
                // The ECPM check reads the holder through adWrapper, relying on the assignment
                // above; a refused price fails the attempt before the callback is attached.
                if (!AdUtils.isMixPriceAllowed(item, ((GdtSplashHolder) adWrapper).getEcpm())) {
                    onAdFailed(AdLoadResult.ECPM_FILTERED, false);
                    return;
                }
                if (adWrapper instanceof GdtSplashHolder) {
                    ((GdtSplashHolder) adWrapper).bindDownloadConfirm();
                }
                // The callback is attached only here, after the price check passes, whereas most
                // other loaders attach it right after building the wrapper.
                adWrapper.addListener(callback);
                onAdReady(adWrapper, false);
            }

            public void onADPresent() {
                if (adWrapper != null) {
                    adWrapper.notifyAdShown();
                }
            }

            public void onNoAD(com.qq.e.comm.util.AdError error) {
                onAdFailed(AdLoadResult.fromQqError(error.getErrorCode(), error.getErrorMsg()), false);
            }

            public void onADExposure() {
            }

            public void onADTick(long millisLeft) {
            }
        }))).fetchAd();
    }

    /**
     * Entry point for one attempt. Returns true when a network request was started. Returns false
     * when the Activity is null or finishing, or when no request could be started, and in both
     * false cases load reports the result itself.
     */
    boolean load(Activity activity, @NonNull ItemBean item) {
        // Set before anything else, because every reportResult path computes its duration from it.
        startTime = SystemClock.elapsedRealtime();
        if (activity != null && !activity.isFinishing()) {
            boolean started = startLoad(activity, item);
            if (!started) {
                // Covers loaders that return false and unknown types; failures from requests that
                // did start are reported by onAdFailed instead.
                reportResult(item, 90000, 88888, false);
            }
            // Runs whether or not the request started, with the item that startLoad stored.
            AdConfigChecker.reportPositionUsage(position.getAdPositionTag(), currentItem);
            return started;
        }
        // A null or finishing Activity never reaches startLoad, so currentItem is not updated for
        // this attempt and no request event is sent.
        state = 104;
        reportResult(item, 30007, 88888, false);
        return false;
    }

    /**
     * Takes effect only for loads started afterwards, since startLoad reads the value when it arms
     * the timer; zero turns the timer off.
     */
    void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Loads one native ad through KsLoadManager; the item id must parse as a long, otherwise the
     * attempt fails with EXCEPTION.
     */
    private void loadKsNative(@NonNull final ItemBean item) {
        KsScene ksScene;
        // Long.valueOf throws NumberFormatException for a non-numeric id, and that exception lands
        // in this catch.
        try {
            ksScene = new KsScene.Builder(Long.valueOf(item.getId())) // 此处Long型数字请传入快手平台上待申请的广告位id
                    .build();
        } catch (Exception e) {
            onAdFailed(AdLoadResult.EXCEPTION, false);
            return;
        }
        ksScene.setAdNum(1);

        KsLoadManager manager = KsAdSDK.getLoadManager();
        if (manager == null) {
            onAdFailed(AdLoadResult.NOT_INITIALIZED, false);
            // Besides failing with NOT_INITIALIZED, a null load manager is recorded as an
            // analytics event that carries the item's layer and ad type id.
            Map<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(""), item.getLayer());
            map.put(StringDecoder.decode(""), item.getAdTypeId());

            AnalyticsProvider.getAnalytics().record(StringDecoder.decode(""), map);
            return;
        }
        manager.loadNativeAd(ksScene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                if (list != null && !list.isEmpty()) {
                    KsNativeAd nativeAd = list.get(0);
                    adWrapper = new NativeSplashAd(position.getAdPositionTag(), item, nativeAd);
                    adWrapper.addListener(callback);
                    onAdReady(adWrapper, false);
                } else {
                    onAdFailed(AdLoadResult.NO_AD, false);
                }
            }

            @Override
            public void onError(int i, String s) {
                onAdFailed(AdLoadResult.fromKsError(i, s), false);
            }


        });
    }

    /**
     * Success path shared by all loaders: marks the attempt loaded, makes the view visible, tags
     * it with this loader's tag rather than the placement tag the wrapper was built with, reports
     * code 200 and hands the view to the callback.
     */
    private void onAdReady(@NonNull AdView adView, boolean fromNative) {
        // Setting 103 first makes a pending timeout runnable skip its finish signal.
        this.state = 103;
        adView.setVisible(true);
        adView.setPositionTag(this.tag);
        this.reportResult(this.currentItem, 200, 88888, this.timedOut);

        // timedOut is forwarded as-is, so a result that arrives after the deadline still reaches
        // the callback, marked true.
        this.callback.dispatchLoadedAd(this.hashCode(), adView, false, false, this.timedOut);
    }

    /**
     * Failure path shared by all loaders: marks the attempt failed, sends the detailed result
     * event, tells the callback, then reports the code and subcode carried by the AdLoadResult.
     */
    private void onAdFailed(@NonNull AdLoadResult result, boolean fromNative) {
        this.state = 104;
        // Relies on currentItem set by startLoad. Unlike reportResult, this event also carries
        // result.toString() and the chance key.
        AdEventReporter.reportResult(this.currentItem.getId(), this.position.getAdPositionTag(), this.currentItem.getAdTypeId(), this.index, this.currentItem.getCType(), this.position.getChanceKey(), this.position.getChanceValue(), result.toString(), this.timedOut);

        this.callback.handleAdResult(this.hashCode(), result, false, this.timedOut);
        this.reportResult(this.currentItem, result.getCode(), result.getSubCode(), this.timedOut);
    }

    /**
     * Loads a splash through KsLoadManager. Returns false without reporting when the id is not a
     * long or the manager is null, which startLoad turns into NOT_INITIALIZED; returns true once
     * the request is sent.
     */
    private boolean loadKsSplash(@NonNull final ItemBean item) {
        KsScene ksScene;
        try {
            ksScene = new KsScene.Builder(Long.valueOf(item.getId())) // 此处Long型数字请传入快手平台上待申请的广告位id
                    .build();
        } catch (Exception e) {
            return false;
        }
        if (null == KsAdSDK.getLoadManager()) {
            return false;
        }

        KsAdSDK.getLoadManager().loadSplashScreenAd(ksScene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                // The item id is appended to the SDK's message before the failure is reported.
                onAdFailed(AdLoadResult.fromKsError(i, s + " " + item.getId()), false);
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                if (ksSplashScreenAd == null) {
                    onAdFailed(AdLoadResult.NO_AD, false);
                    return;
                }
                KsSplashScreenAd.SplashScreenAdInteractionListener interactionListener = new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (adWrapper != null) {
                            adWrapper.notifyAdClicked();
                        }
                        Toast.makeText(AppProxy.getApplication(), StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdShowStart() {
                        if (adWrapper != null) {
                            adWrapper.notifyAdShown();
                        }
                    }

                    @Override
                    public void onAdShowEnd() {
                        if (adWrapper != null) {
                            adWrapper.notifyAdClosed();
                        }

                    }

                    // Before a wrapper exists, the error fails the attempt; once one exists, it is
                    // treated as a close.
                    @Override
                    public void onAdShowError(int i, String s) {
                        if (adWrapper != null) {
                            adWrapper.notifyAdClosed();
                        } else {
                            onAdFailed(AdLoadResult.fromKsError(i, s), false);
                        }

                    }

                    @Override
                    public void onSkippedAd() {
                        if (adWrapper != null) {
                            adWrapper.notifyAdClosed();
                        }

                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {

                    }
                };
                // The wrapper is built only after a non-null ad arrives.
                adWrapper = new KsSplashHolder(position.getAdPositionTag(), item, ksSplashScreenAd);
                adWrapper.addListener(callback);
                onAdReady(adWrapper, false);
            }
        });
        return true;
    }

    /**
     * Loads one native ad through MBNativeHandler, failing at once with NOT_INITIALIZED when
     * AdSdkStatus is not ready.
     */
    private void loadMbNative(@NonNull Context context, @NonNull final ItemBean item) {
        if (!AdSdkStatus.isReady()) {
            this.onAdFailed(AdLoadResult.NOT_INITIALIZED, false);
        } else {
            // Starts from the handler's default properties for this item's pm id and id, then
            // overrides four entries before the handler is built.
            Map<String, Object> properties = MBBidNativeHandler.getNativeProperties(item.getPmId(), item.getId());
            properties.put(StringDecoder.decode(""), 720);
            properties.put(StringDecoder.decode(""), 480);
            properties.put(StringDecoder.decode(""), 1);
            properties.put(StringDecoder.decode(""), true);
            final MBNativeHandler nativeHandler = new MBNativeHandler(properties, AppProxy.getApplication());
            nativeHandler.setAdListener(new NativeListener.NativeAdListener() {
                public void onAdLoaded(List<Campaign> list, int template) {
                    if (list != null && list.size() != 0) {
                        Campaign campaign = list.get(0);
                        adWrapper = new MBridgeNativeSplashAd(position.getAdPositionTag(), item, nativeHandler, campaign);
                        adWrapper.addListener(callback);
                        // This is the only loader that passes true for fromNative.
                        onAdReady(adWrapper, true);
                    } else {
                        onAdFailed(AdLoadResult.NO_AD, false);
                    }

                }

                public void onAdLoadError(String message) {
                    onAdFailed(AdLoadResult.fromMbError(88888, message), false);
                }

                public void onAdClick(Campaign campaign) {
                    // Clicks are forwarded only when the wrapper is this loader's native wrapper
                    // type.
                    if (adWrapper != null && adWrapper instanceof MBridgeNativeSplashAd) {
                        ((MBridgeNativeSplashAd) adWrapper).notifyAdClicked();
                    }

                }

                public void onAdFramesLoaded(List<Frame> list) {
                }

                public void onLoggingImpression(int adSourceType) {
                    if (adWrapper != null) {
                        adWrapper.notifyAdShown();
                    }

                }
            });
            nativeHandler.load();
        }
    }

    /**
     * Loads a splash through TTAdNative with a 3500 ms request timeout; an exception while
     * creating the TTAdNative is reported as EXCEPTION.
     */
    private void loadTtSplash(@NonNull final Context context, @NonNull final ItemBean item) {
        // Created once per instance and reused by later loads.
        if (this.ttAdNative == null) {
            try {
                this.ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
            } catch (Exception e) {
                this.onAdFailed(AdLoadResult.EXCEPTION.fromException(e), false);
                return;
            }
        }

        // Requests a 1080x1920 image with deep links enabled and the shared download type.
        AdSlot slot = (new com.bytedance.sdk.openadsdk.AdSlot.Builder()).setCodeId(item.getId()).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setDownloadType(AdSlotOptions.getDownloadType()).build();
        this.ttAdNative.loadSplashAd(slot, new TTAdNative.SplashAdListener() {
            public void onError(int code, String message) {
                onAdFailed(AdLoadResult.fromError(code, message), false);
            }

            public void onTimeout() {
                onAdFailed(AdLoadResult.TIMEOUT, false);
            }

            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    onAdFailed(AdLoadResult.NO_AD, false);
                } else {
                    // Interaction events go to adWrapper, which is set just after this; both
                    // time-over and skip count as a close.
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        public void onAdShow(View view, int type) {
                            if (adWrapper != null) {
                                adWrapper.notifyAdShown();
                            }

                        }

                        public void onAdClicked(View view, int type) {
                            if (adWrapper != null) {
                                adWrapper.notifyAdClicked();
                            }

                        }

                        public void onAdTimeOver() {
                            if (adWrapper != null) {
                                adWrapper.notifyAdClosed();
                            }

                        }

                        public void onAdSkip() {
                            if (adWrapper != null) {
                                adWrapper.notifyAdClosed();
                            }

                        }
                    });
                    adWrapper = new PangleSplashHolder(position.getAdPositionTag(), item, ad);
                    adWrapper.addListener(callback);
                    onAdReady(adWrapper, false);
                }

            }
        }, 3500);
    }

    /**
     * Sends the load outcome to AdEventTracker and AdConfigChecker. Duration is elapsedRealtime
     * minus startTime, so a load started at 10000 that fails at 10750 reports 750.
     */
    private void reportResult(ItemBean item, int code, int subCode, boolean timeout) {
        String adPositionTag = position.getAdPositionTag();
        String chanceValue = position.getChanceValue();
        // Both reports use this pair from the ad type id, but AdEventTracker takes first then
        // second, while AdConfigChecker takes second then first.
        Pair<String, String> adType = AdEventTracker.resolveEventNames(item.getAdTypeId());
        AdEventTracker.trackLoadResult(adPositionTag, chanceValue, tag,
                String.valueOf(code), String.valueOf(subCode), SystemClock.elapsedRealtime() - startTime.longValue(),
                index, item.getId(), adType.getFirst(), adType.getSecond(), timeout,
                AdEventTracker.formatName(item.getName()));
        // Looks up the splash config by the placement tag and passes currentItem rather than the
        // item argument.
        AdConfigChecker.reportLoadResult(adType.getSecond(), adType.getFirst(), code, subCode,
                ParametersConfig.splashConfigs.get(adPositionTag), adPositionTag, currentItem);
    }
}
