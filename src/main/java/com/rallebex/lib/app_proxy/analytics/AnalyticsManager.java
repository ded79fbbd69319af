/*
 * Collects analytics events and forwards them to the AppLog and Tracking SDKs, and sends logs and
 * caught exceptions to Bugly. Public record and reyun calls wrap each event in a CachedEvent and
 * post it to recordHandler's thread. If the target SDK is not initialized yet, that thread appends
 * the event to a file under the external files directory. Once initTrackingAndAppLog posts
 * MSG_INIT, the thread replays and deletes those files. A second thread retries a one-time device
 * report until it succeeds. Activity lifecycle callbacks record a launch event whenever an
 * activity is created while none is alive.
 */
package com.rallebex.lib.app_proxy.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.app.common.util.ChannelUtil;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.InitConfig;
import com.google.gson.Gson;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rallebex.lib.app_proxy.app.AppRuntime;
import com.reyun.tracking.sdk.Tracking;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.io.CloseableKt;
import app.storage2.StoreRegistry;
import com.google.gson.stream.JsonReader;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import app.device.DeviceInfo;
import app.device.DeviceInfo2;
import app.device.AppLogger;

/**
 * 数据分析
 */
public final class AnalyticsManager implements IAnalytics {
    /**
     * Process-store key under which getUUid persists the generated id; it is resolved once per
     * class load and shared by every instance.
     */
    private static final String uuidKey;
    /**
     * Process-store key of the flag that lets triggerFirstInstall record its event at most once
     * per install.
     */
    private static final String firstInstallKey;
    /**
     * MSG_RECORD and MSG_INIT go to recordHandler and MSG_RETRY goes to uploadHandler; each
     * handler acts only on its own codes.
     */
    private final int MSG_RECORD;
    private final int MSG_INIT;
    private final int MSG_RETRY;
    /**
     * Delay between device-report attempts: TimeUnit.SECONDS.toMillis(5) gives 5000 ms.
     */
    private final long retryIntervalSeconds;
    /**
     * Subdirectory of the external files dir that holds pending AppLog-type events; reyunCacheDir
     * plays the same role for Tracking-type events.
     */
    private final String appCacheDir;
    private final String reyunCacheDir;
    /**
     * Process-store flag set only after reportDeviceInfo gets a successful reply; while it is
     * true, MSG_RETRY is ignored, so reporting stops for good.
     */
    private final String deviceRegisteredKey;
    /**
     * Type tags stored inside each CachedEvent; they pick both the SDK an event goes to and its
     * cache directory. Because they are also written into cache files, replay relies on these
     * values.
     */
    private final int appLogEventType;
    private final int reyunEventType;
    /**
     * Also serves as the lock in getUUid.
     */
    private final Gson gson = new Gson();
    private boolean appLogInitialized;
    /**
     * Written by initTracking and read on both the record thread and the main-thread lifecycle
     * callback, hence volatile.
     */
    private volatile boolean trackingInitialized;
    /**
     * Null until initFinderAndTracking stores it; reportDeviceInfo sends it in the device JSON.
     */
    private Integer finderType;
    /**
     * Guards initFinderAndTracking so it only initializes once, whether or not that first attempt
     * succeeded.
     */
    private boolean finderInitialized;
    private Handler recordHandler;
    private Handler uploadHandler;
    /**
     * Set from enable, and also latched to true the first time Bugly classes turn out to be
     * missing, so later log and onThrowable calls skip Bugly.
     */
    private boolean logDisabled;
    private boolean eventsDisabled;
    /**
     * Activities created and not yet destroyed, kept to detect when none is alive and to hand one
     * to AppLog.init.
     */
    private final HashSet<Activity> activeActivities = new HashSet<>();
    /**
     * Despite its name, this is true while no activity is alive. It starts true, so the first
     * created activity records the launch event.
     */
    private boolean inForeground = true;
    /**
     * Latched to true when Tracking.setRetentioon is missing from the linked Tracking build, so
     * later launches stop calling it. It is also reported in the launch event.
     */
    private boolean appLogReady;
    /**
     * Computed once at construction with a Class.forName probe; it gates every direct Tracking
     * call and the replay of Tracking-type cache files.
     */
    private final boolean reyunAvailable = hasClass(StringDecoder.decode(""));
    /**
     * Per-thread scratch map that recordTimedEvent clears and refills. Events are processed on the
     * record thread, so in practice that thread reuses one map.
     */
    private final ThreadLocal<HashMap<String, Object>> eventParamsHolder = new ThreadLocal<HashMap<String, Object>>() {
        @Override
        protected HashMap<String, Object> initialValue() {
            return new HashMap<>();
        }
    };

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Both keys are static, so every instance reads and writes the same process-store entries.
        uuidKey = StringDecoder.decode("");
        firstInstallKey = StringDecoder.decode("");
        new LogHelper(null);
        new Gson();
    }

    /**
     * AppProxy must already hold the Application, because the constructor registers lifecycle
     * callbacks on it. Both handler threads start here and keep running for the life of the
     * process.
     */
    public AnalyticsManager() {
        MSG_RECORD = 1;
        MSG_INIT = 2;
        MSG_RETRY = 3;
        // Used as TimeUnit.SECONDS.toMillis(5), which gives 5000 ms between MSG_RETRY attempts.
        retryIntervalSeconds = 5;
        appCacheDir = StringDecoder.decode("");
        reyunCacheDir = StringDecoder.decode("");
        deviceRegisteredKey = StringDecoder.decode("");
        new LinkedHashMap<>();
        SystemClock.elapsedRealtime();
        appLogEventType = 1;
        reyunEventType = 2;

        // The device report does network I/O, so it runs on this dedicated looper rather than the
        // caller's thread.
        HandlerThread uploadThread;
        (uploadThread = new HandlerThread(StringDecoder.decode(""))).start();
        final Looper looper1 = uploadThread.getLooper();
        uploadHandler = new Handler(looper1, new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message msg) {
                // Only MSG_RETRY is handled here, and only until the registered flag is stored as
                // true.
                if (msg.what == MSG_RETRY && !StoreRegistry.getProcessStore().getBoolean(deviceRegisteredKey, false)) {
                    // The report carries both the AppLog value and the Tracking device id. If
                    // either is still empty, the handler reschedules itself in 5 s, effectively
                    // polling until both SDKs supply ids.
                    if (TextUtils.isEmpty(AppLog.z2Z22Ŭz2Z22ٍŬ()) || TextUtils.isEmpty(getRyDeviceId())) {
                        Handler it;
                        if ((it = uploadHandler) != null) {
                            it.sendEmptyMessageDelayed(MSG_RETRY, TimeUnit.SECONDS.toMillis(retryIntervalSeconds));
                        }
                    } else {
                        try {
                            // reportDeviceInfo handles its own failures by rescheduling; the only
                            // IOException that reaches here comes from closing streams in its
                            // finally block, and it is rethrown unchecked.
                            reportDeviceInfo();
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }

                }
                // Returning true marks the message as consumed, so Handler does not fall through
                // to its own handleMessage.
                return true;
            }
        });
        // A single record looper processes all events in the order they were posted, and the init
        // flags are checked on that one thread.
        final HandlerThread recordThread;
        (recordThread = new HandlerThread(StringDecoder.decode(""))).start();
        final Looper looper = recordThread.getLooper();
        recordHandler = new Handler(looper, new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message msg) {
                //  发生事件
                if (msg.what == MSG_RECORD) {
                    // For MSG_RECORD, obj is always a CachedEvent, posted by recordEvent,
                    // postEventMessage or readCachedEvents.
                    CachedEvent cached1 = (CachedEvent) msg.obj;
                    // An AppLog-type event that arrives before initAppLog has finished is appended
                    // to disk instead of being dropped; MSG_INIT replays it later.
                    if (!appLogInitialized && cached1.getType() == appLogEventType) {
                        writeEvent(cached1, cached1.getType());
                        return true;
                    }

                    // Same deferral for Tracking-type events until initTracking sets the volatile
                    // flag.
                    if (!trackingInitialized && cached1.getType() == reyunEventType) {
                        writeEvent(cached1, cached1.getType());
                        return true;
                    }

                    // AppLog dispatch order is extras map, then params pairs, then no params. For
                    // example, record("x", map) takes the extras branch into recordEventWithTime.
                    try {
                        if (cached1.getType() == appLogEventType) {
                            if (cached1.getExtras() != null) {
                                recordEventWithTime(cached1.getName(), cached1.getExtras(), cached1.getTimestamp());
                            } else if (cached1.getParams() != null) {
                                Pair<String, Object>[] params = cached1.getParams();
                                // The array is copied so it can be passed as the varargs of
                                // recordTimedEvent.
                                recordTimedEvent(cached1.getName(), cached1.getTimestamp(), Arrays.copyOf(params, params.length));
                            } else {
                                recordTimedEvent(cached1.getName(), cached1.getTimestamp());
                            }
                        } else if (cached1.getType() == reyunEventType) {
                            // Tracking-type events carry only extras; the isReyun flag decides
                            // whether recordReyunEvent also mirrors them to AppLog.
                            recordReyunEvent(cached1.getName(), cached1.getExtras(), cached1.isReyun());
                        }
                    } catch (Exception ignored) {
                    }
                }
                // 初始化完成后重放缓存的事件
                else if (msg.what == MSG_INIT) {
                    // Replayed events are posted as new MSG_RECORD messages behind this one, and
                    // the file is deleted inside this handler before they run. An event whose SDK
                    // is still not ready is therefore written to a fresh file rather than lost.
                    readCachedEvents(appCacheDir);
                    if (reyunAvailable) {
                        readCachedEvents(reyunCacheDir);
                    }
                }
                return true;
            }
        });


        // 注册 Activity 生命周期
        AppProxy.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // HashSet holds activities by identity, so each instance is added once and removed
                // in onActivityDestroyed.
                activeActivities.add(activity);

                // 仅在没有存活的 Activity 时记录启动
                if (!inForeground) {
                    return;
                }
                // Cleared so that further activities created while one is alive do not repeat the
                // launch event.
                inForeground = false;


                // Goes through recordEvent like any other event, so it is cached to disk if AppLog
                // is not ready yet.
                recordEvent(StringDecoder.decode(""),
                        TuplesKt.to(StringDecoder.decode(""), Boolean.valueOf(reyunAvailable)),
                        TuplesKt.to(StringDecoder.decode(""), Boolean.valueOf(appLogReady)));
                // Runs only with the Tracking classes present and only until setRetentioon has
                // once been found missing.
                if (reyunAvailable && !appLogReady) {
                    try {
                        if (!trackingInitialized) {
                            // Before Tracking init, a Tracking-type event is queued instead, which
                            // the record thread caches until init. After init, setRetentioon is
                            // called directly on the main thread.
                            postEventMessage(StringDecoder.decode(""), new HashMap<>(), false);
                        } else {
                            Tracking.setRetentioon();
                        }
                    } catch (NoSuchMethodError e) {
                        // A NoSuchMethodError means the linked Tracking build lacks this method,
                        // so the latch stops future attempts.
                        appLogReady = true;
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activeActivities.remove(activity);
                // When the last live activity is destroyed the flag is reset, so the next created
                // activity records a launch again.
                if (activeActivities.isEmpty() && !inForeground) {
                    inForeground = true;
                }
            }
        });
    }

    @Override
    public void enable(boolean eventsEnabled, boolean logEnabled) {
        // Both arguments are stored inverted: logDisabled gates log and onThrowable, and
        // eventsDisabled gates the AppLog sends.
        logDisabled = !logEnabled;
        eventsDisabled = !eventsEnabled;
    }

    @Override
    public String getRyDeviceId() {
        // Returns an empty string when Tracking is absent or reports a null id. Otherwise the id
        // is upper-cased with the default locale, so "ab12" becomes "AB12".
        String id = "";
        if (reyunAvailable) {
            String deviceId = Tracking.getDeviceId();
            if (deviceId != null) {
                id = deviceId;
            }
        }
        return id.toUpperCase();
    }

    @Override
    public String getUUid() {
        // Double-checked creation: the fast path returns a stored id, and the locked re-read keeps
        // two threads from generating and storing different ids.
        String uuid = StoreRegistry.getProcessStore().getString(uuidKey, "");
        if (uuid != null && uuid.length() != 0) {
            return uuid;
        } else {
            synchronized (gson) {
                uuid = StoreRegistry.getProcessStore().getString(uuidKey, "");

                if (uuid == null || uuid.length() == 0) {
                    // The new id is a fixed prefix plus a random UUID, persisted so later calls
                    // and later runs return the same value.
                    uuid = StringDecoder.decode("") + UUID.randomUUID();
                    StoreRegistry.getProcessStore().putString(uuidKey, uuid);
                }

                return uuid == null ? "" : uuid;
            }
        }
    }

    @Override
    public boolean initAppLog(String key, String channel) {
        InitConfig appLogConfig = new InitConfig(key, channel);
        boolean result = false;
        try {
            // Failures in these two config calls are swallowed, and init continues with whatever
            // config was applied.
            appLogConfig.ZzZZZĚZzZZZݙĚ(0);
            appLogConfig.ZzZZzęZzZZz૩ę(DeviceInfo.getVersionName());
        } catch (Exception e) {

        }
        appLogConfig.ZzZzŞZzZzОŞ();
        try {
            // The observer is registered before AppLog.init is called.
            AppLog.ZzZZzęZzZZz૩ę(new IDataObserver() {
                @Override
                public void onRemoteIdGet(boolean isNew, String deviceId, String iid, String sessionId,
                                          String userId, String installId, String requestId) {
                    // When AppLog delivers its ids, the first-install event may become recordable,
                    // and the device-report retry loop is started if Tracking is present.
                    triggerFirstInstall();
                    if (reyunAvailable) {
                        Handler it;
                        if ((it = uploadHandler) != null) {
                            it.sendEmptyMessage(MSG_RETRY);
                        }
                    }
                }

                @Override
                public void ZzZZZĚZzZZZݙĚ(boolean changed, JSONObject config) {}

                @Override
                public void onAbVidsChange(String vids, String extVids) {}

                @Override
                public void onIdLoaded(String deviceId, String installId, String sessionId) {}

                @Override
                public void ZzZZzęZzZZz૩ę(boolean changed, JSONObject config) {}

            });
            try {
                Application application = AppProxy.getApplication();
                Activity activity = null;
                try {
                    // lastOrNull on a HashSet returns whichever activity iterates last, which is
                    // not necessarily the newest; it is null when no activity is alive.
                    activity = CollectionsKt.lastOrNull(activeActivities);
                } catch (Exception e) {
                }
                AppLog.init(application, appLogConfig, activity);
            } catch (Exception e) {
                // If the three-argument init throws, the two-argument init is tried instead.
                AppLog.init(AppProxy.getApplication(), appLogConfig);
            }
            // The flag is set only after init returns; any Throwable is reported through
            // onThrowable and the method returns false, leaving AppLog events cached.
            appLogInitialized = true;
            result = true;
        } catch (Throwable e) {
            onThrowable(e);
        }

        return result;
    }

    @Override
    public boolean initFinderAndTracking(int finderType, String trackingKey, String appLogKey) {
        // A second call does nothing and returns false.
        if (finderInitialized) {
            return false;
        } else {
            this.finderType = finderType;
            // finderType is stored before init so a later device report includes it.
            // finderInitialized is set even when init fails, so a failed attempt cannot be
            // repeated through this method.
            boolean result = initTrackingAndAppLog(trackingKey, appLogKey);
            finderInitialized = true;
            return result;
        }
    }

    @Override
    public boolean initTracking(String key, String channel) {
        // Without the Tracking classes, nothing is touched and false is returned.
        if (!reyunAvailable) {
            return false;
        } else {
            boolean result = false;
            try {
                // Init extras hold the OS version, channel, two AppLog values and the UUID, the
                // same common fields recordReyunEvent attaches to every Tracking event.
                final Map<String, Object> map = new HashMap<>();
                map.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                map.put(StringDecoder.decode(""), ChannelUtil.readChannel(AppProxy.getApplication()));
                map.put(StringDecoder.decode(""), AppLog.z2Z22Ŭz2Z22ٍŬ());
                map.put(StringDecoder.decode(""), AppLog.z222ZŠz222ZಝŠ());
                map.put(StringDecoder.decode(""), getUUid());
                Tracking.initWithKeyAndChannelId(AppProxy.getApplication(), key, channel, map);
                // Flipping this volatile flag lets the record thread send Tracking events instead
                // of caching them.
                trackingInitialized = true;
                result = true;
            } catch (Throwable e) {
                onThrowable(e);
            }
            return result;
        }
    }

    @Override
    public void log(String tag, String text) {
        if (!logDisabled) {

            // A null text is ignored. A missing Bugly class latches logDisabled, so later calls
            // skip Bugly entirely.
            if (text != null) {
                try {
                    BuglyLog.i(tag, text);
                } catch (Throwable error) {
                    if (error instanceof ClassNotFoundException || error instanceof NoClassDefFoundError) {
                        logDisabled = true;
                    }
                }
            }
        }
    }

    @Override
    public void onLogin(long userId) {
        try {
            // The user id is passed to AppLog as a decimal string; any failure is ignored.
            AppLog.ZzZZZĚZzZZZݙĚ(String.valueOf(userId));
        } catch (Throwable e) {
        }


        try {
            AppRuntime runtime = AppProxy.getProxy();
            // The cast truncates to the low 32 bits: 4294967297L (2^32 + 1) becomes 1.
            CrashReport.setUserSceneTag(runtime.getApplicationContext(), (int) userId);
        } catch (Throwable e2) {
        }
    }

    @Override
    public void onLogout(long userId) {

    }

    @Override
    public void onThrowable(Throwable error) {
        // Shares the logDisabled latch with log, so missing Bugly classes stop both.
        if (!logDisabled) {

            try {
                CrashReport.postCatchedException(error);
            } catch (Throwable throwable) {
                if (throwable instanceof ClassNotFoundException || throwable instanceof NoClassDefFoundError) {
                    logDisabled = true;
                }
            }
        }
    }

    @Override
    public void paymentCancel(float amount, String extra, PaymentType paymentType, CurrencyType currencyType) {
        // The amount is recorded twice, as a float and as whole hundredths cast toward zero; for
        // example, 12.5f gives 1250.
        AnalyticsManager.this.record(
                StringDecoder.decode(""),
                MapsKt.mapOf(
                        TuplesKt.to(StringDecoder.decode(""), paymentType),
                        TuplesKt.to(StringDecoder.decode(""), currencyType),
                        TuplesKt.to(StringDecoder.decode(""), Float.valueOf(amount)),
                        TuplesKt.to(StringDecoder.decode(""), Integer.valueOf((int) (amount * 100))),
                        TuplesKt.to(StringDecoder.decode(""), extra)
                ));

    }

    @Override
    public void paymentSuccess(String transactionId, float amount, String extra, PaymentType paymentType,
                               CurrencyType currencyType) {
        if (reyunAvailable) {
            // Tracking receives the payment directly, but only when its classes exist; AppLog then
            // gets the same record as paymentCancel plus the transaction id.
            Tracking.setPayment(transactionId, paymentType.toString(), currencyType.toString(), amount);
        }
        AnalyticsManager.this.record(
                StringDecoder.decode(""),
                MapsKt.mapOf(
                        TuplesKt.to(StringDecoder.decode(""), transactionId),
                        TuplesKt.to(StringDecoder.decode(""), paymentType),
                        TuplesKt.to(StringDecoder.decode(""), currencyType),
                        TuplesKt.to(StringDecoder.decode(""), Float.valueOf(amount)),
                        TuplesKt.to(StringDecoder.decode(""), Integer.valueOf((int) (amount * 100))),
                        TuplesKt.to(StringDecoder.decode(""), extra)
                ));

    }

    @Override
    public void record(String eventName) {
        // The varargs overload receives an empty, non-null array, so the record thread takes the
        // params branch with zero pairs.
        recordEvent(eventName);
    }

    @Override
    public void record(String eventName, Map<String, ? extends Object> params) {
        // A null map is routed to the varargs overload, because the map overload's putAll needs a
        // non-null map.
        if (params != null) {
            recordEvent(eventName, params);
        } else {
            recordEvent(eventName);
        }

    }

    @Override
    public void recordEvent(String eventName, Pair<String, ? extends Object>... params) {
        // The handler is read once into a local before the null check, and the event is sent to
        // it.
        final Handler handler = recordHandler;
        if (handler != null) {
            final Message message = handler.obtainMessage(MSG_RECORD);
            if (message != null) {
                // Mask 32 makes CachedEvent stamp System.currentTimeMillis() at post time, so
                // events cached and replayed later keep their original time.
                message.obj = new CachedEvent(false, appLogEventType, eventName, params, null, 0, 32, null);
                message.sendToTarget();
            }
        }
    }

    @Override
    public void recordEvent(String eventName, Map<String, ? extends Object> params) {
        final Handler handler = recordHandler;
        if (handler != null) {
            final Message message = handler.obtainMessage(MSG_RECORD);
            if (message != null) {
                // Copying into a HashMap isolates the queued event from later changes by the
                // caller, and gives Gson a plain map to serialize if the event is cached.
                HashMap map = new HashMap();
                map.putAll(params);
                message.obj = new CachedEvent(false, appLogEventType, eventName, null, map, 0, 32, null);
                message.sendToTarget();
            }
        }
    }

    @Override
    public void reyunAdIdClick(Map<String, ? extends Object> params) {
        // isReyun is false, so recordReyunEvent sends this only to Tracking and does not mirror it
        // to AppLog.
        postEventMessage(StringDecoder.decode(""), params, false);
    }

    /**
     * This and the other empty reyun methods accept their params and send nothing.
     */
    @Override
    public void reyunAdIdFailed(Map<String, ? extends Object> params) {
    }

    @Override
    public void reyunAdIdFill(Map<String, ? extends Object> params) {
    }

    @Override
    public void reyunAdIdRequest(Map<String, ? extends Object> params) {
    }

    @Override
    public void reyunAdIdShow(Map<String, ? extends Object> params) {
        postEventMessage(StringDecoder.decode(""), params, false);
    }

    @Override
    public void reyunKeyEvent1(Map<String, ? extends Object> params) {
        postEventMessage(StringDecoder.decode(""), params, false);
    }

    @Override
    public void reyunKeyEvent2(Map<String, ? extends Object> params) {
        postEventMessage(StringDecoder.decode(""), params, false);
    }

    @Override
    public void reyunKeyEvent3(Map<String, ? extends Object> params) {
        postEventMessage(StringDecoder.decode(""), params, false);
    }

    @Override
    public void reyunKeyEvent4(Map<String, ? extends Object> params) {
        postEventMessage(StringDecoder.decode(""), params, false);
    }

    @Override
    public void reyunKeyEvent9(Map<String, ? extends Object> params) {
        postEventMessage(StringDecoder.decode(""), params, false);
    }

    @Override
    public void reyunKeyEvent10(Map<String, ? extends Object> params) {
        postEventMessage(StringDecoder.decode(""), params, false);
    }

    @Override
    public void reyunKeyEvent11(Map<String, ? extends Object> params) {
        postEventMessage(StringDecoder.decode(""), params, false);
    }

    @Override
    public void reyunKeyEvent12(Map<String, ? extends Object> params) {
        postEventMessage(StringDecoder.decode(""), params, false);
    }

    @Override
    public void reyunKeyEvent13(Map<String, ? extends Object> params) {
        postEventMessage(StringDecoder.decode(""), params, false);
    }

    @Override
    public void reyunKeyEvent14(Map<String, ? extends Object> params) {
        postEventMessage(StringDecoder.decode(""), params, false);
    }

    @Override
    public void reyunKeyEvent15(Map<String, ? extends Object> params) {
        postEventMessage(StringDecoder.decode(""), params, false);
    }

    @Override
    public void reyunKeyEvent16(Map<String, ? extends Object> params) {
        postEventMessage(StringDecoder.decode(""), params, false);
    }

    @Override
    public void reyunKeyEvent17(Map<String, ? extends Object> params) {
        postEventMessage(StringDecoder.decode(""), params, false);
    }

    @Override
    public void reyunKeyEvent18(Map<String, ? extends Object> params) {
        postEventMessage(StringDecoder.decode(""), params, false);
    }

    @Override
    public void reyunKeyEvent19(Map<String, ? extends Object> params) {
        postEventMessage(StringDecoder.decode(""), params, false);
    }

    @Override
    public void reyunLayerFailed(Map<String, ? extends Object> params) {
    }

    @Override
    public void reyunLayerRequest(Map<String, ? extends Object> params) {
    }

    @Override
    public void reyunLifeAvailable(Map<String, ? extends Object> params) {
        postEventMessage(StringDecoder.decode(""), params, false);
    }

    @Override
    public void reyunPlacmentFailed(Map<String, ? extends Object> params) {
    }

    @Override
    public void reyunPlacmentRequest(Map<String, ? extends Object> params) {
    }

    @Override
    public void reyunRelatedAdClick(String adId, String adpositionId) {

    }

    @Override
    public void reyunRelatedAdShow(String adId, String adpositionId) {

    }

    /**
     * Only ClassNotFoundException is caught; other errors from Class.forName propagate to the
     * caller.
     */
    private boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * 将事件写入文件
     */
    private void writeEvent(CachedEvent event, int eventType) {
        // Tracking-type events are dropped when Tracking is absent; AppLog-type events are always
        // written.
        if (eventType != reyunEventType || reyunAvailable) {

            File it;
            // When external storage is unavailable and getExternalFilesDir returns null, the event
            // is silently dropped.
            if ((it = AppProxy.getApplication().getExternalFilesDir("")) != null && it.exists()) {
                try {
                    String cacheDir = eventType == appLogEventType ? appCacheDir : reyunCacheDir;
                    File dir;
                    (dir = new File(it, cacheDir)).mkdirs();
                    File cacheFile = new File(dir.getPath(), StringDecoder.decode(""));
                    // Each event is stored as one Gson JSON object followed by a suffix, and
                    // readCachedEvents splits the file on a separator.
                    final String content = gson.toJson(event) + StringDecoder.decode("");
                    // Append mode keeps events that are still waiting from earlier calls.
                    FileOutputStream writer = new FileOutputStream(cacheFile, true);
                    byte[] bytes = content.getBytes(Charsets.UTF_8);
                    Throwable failure = null;
                    try {
                        writer.write(bytes);
                    } catch (Throwable t) {
                        failure = t;
                        throw t;
                    } finally {
                        // closeFinally closes the stream; if the write already failed, a close
                        // failure is attached to that exception instead of replacing it.
                        CloseableKt.closeFinally(writer, failure);
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }

    private void readCachedEvents(String cacheDir) {
        File it;
        if ((it = AppProxy.getApplication().getExternalFilesDir("")) != null && it.exists()) {
            try {
                // The path is built by string concatenation here but with File(dir, name) in
                // writeEvent; both must resolve to the same file for replay to find it.
                File file = new File(it.getPath() + "/" + cacheDir + StringDecoder.decode(""));
                if (!file.exists()) {
                    return;
                }
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(new FileInputStream(file), Charsets.UTF_8), 8192);
                String content = "";
                Throwable failure = null;
                try {
                    String line;
                    while ((line = in.readLine()) != null) {
                        // readLine strips line breaks, so records are concatenated and separated
                        // only by the split token, not by newlines.
                        content = content + line;
                    }
                } catch (Throwable t) {
                    failure = t;
                    throw t;
                } finally {
                    CloseableKt.closeFinally(in, failure);
                }

                for (String item : (List<String>) StringsKt.split(content,
                        new String[]{StringDecoder.decode("")}, false, 0)) {
                    // Empty segments, such as the one after a trailing separator, are skipped.
                    if (item != null && item.length() != 0) {
                        CachedEvent event = gson.fromJson(item, CachedEvent.class);
                        Handler handler = recordHandler;
                        if (handler != null) {
                            Message message = handler.obtainMessage(MSG_RECORD);
                            if (message != null) {
                                message.obj = event;
                                message.sendToTarget();
                            }
                        }
                    }
                }

                // Deletion happens before any of the posted events run, so nothing written back
                // during replay is deleted here.
                file.delete();
            } catch (Throwable throwable) {
            }
        }

    }

    private boolean initTrackingAndAppLog(String reyunKey, String appLogKey) {
        String channel = ChannelUtil.readChannel(AppProxy.getApplication());
        // Both initializers always run: & does not short-circuit and &= always evaluates its right
        // side. The result is true only if both succeed, and MSG_INIT is sent either way.
        boolean result = true & initTracking(reyunKey, channel);
        result &= initAppLog(appLogKey, channel);
        Handler handler;
        if ((handler = recordHandler) != null) {
            handler.sendEmptyMessage(MSG_INIT);
        }


        return result;
    }

    private void recordTimedEvent(String eventName, long eventTime,
                                  Pair<String, ? extends Object>... params) throws JSONException {
        HashMap<String, Object> map;
        if ((map = eventParamsHolder.get()) == null) {
            map = new HashMap<>();
        }

        // Cleared first because the map is reused across calls on the same thread.
        map.clear();
        JSONObject object = new JSONObject();
        for (Pair<String, ? extends Object> pair : params) {
            map.put(pair.getFirst(), pair.getSecond());
            try {
                // A pair that JSONObject rejects is logged and skipped; the remaining pairs are
                // still sent.
                object.put(pair.getFirst(), pair.getSecond());
            } catch (JSONException e) {
                AppLogger.error(StringDecoder.decode(""), "", e);
            }
        }

        // Two extra fields are added: the time stamped when the event was posted and the time it
        // is actually sent.
        object.put(StringDecoder.decode(""), eventTime);
        object.put(StringDecoder.decode(""), System.currentTimeMillis());
        // The JSON is always built, but the send is skipped once events are disabled.
        if (!eventsDisabled) {
            try {
                AppLog.ZzZZzęZzZZz૩ę(eventName, object);
            } catch (Throwable e) {
                AppLogger.error(StringDecoder.decode(""), "", e);
                // Missing AppLog classes latch eventsDisabled, so later events are not sent.
                if (e instanceof ClassNotFoundException || e instanceof NoClassDefFoundError) {
                    eventsDisabled = true;
                }
            }
        }
    }

    /**
     * This is the map-based twin of recordTimedEvent; params must be non-null because its keySet
     * is iterated.
     */
    private void recordEventWithTime(String eventName, final Map<String, ? extends Object> params, long eventTime)
            throws JSONException {
        JSONObject object = new JSONObject();
        for (String key : params.keySet()) {
            try {
                object.put(key, params.get(key));
            } catch (JSONException e) {
                AppLogger.error(StringDecoder.decode(""), "", e);
            }
        }

        object.put(StringDecoder.decode(""), eventTime);
        object.put(StringDecoder.decode(""), System.currentTimeMillis());

        if (!eventsDisabled) {

            try {
                AppLog.ZzZZzęZzZZz૩ę(eventName, object);
            } catch (Throwable e) {
                AppLogger.error(StringDecoder.decode(""), "", e);
                if (e instanceof ClassNotFoundException || e instanceof NoClassDefFoundError) {
                    eventsDisabled = true;
                }
            }
        }

    }

    /**
     * Sends device fields as JSON, and counts the report as done only on HTTP 200 with success ==
     * 0. On any Exception it schedules MSG_RETRY in 5 s instead of setting the flag.
     */
    private void reportDeviceInfo() throws IOException {
        BufferedWriter writer = null;
        InputStreamReader isr = null;
        OutputStreamWriter osw = null;
        JsonReader jsonReader = null;
        try {
            URL url = new URL(StringDecoder.decode(""));
            URLConnection urlConnection = url.openConnection();
            // A connection that is not HTTP fails the cast; that exception is caught below and
            // leads to a retry.
            HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
            httpURLConnection.setRequestMethod(StringDecoder.decode(""));
            httpURLConnection.setDoOutput(true); // 设置是否可以输出流
            httpURLConnection.setDoInput(true); // 设置是否可以输入流
            httpURLConnection.setUseCaches(false); // 设置是否可以使用缓存
            httpURLConnection.addRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            // 建立着实际的网络连接
            httpURLConnection.connect();

            //  构造请求的json
            String systemProperty = DeviceInfo.getSystemProperty();
            String deviceId = DeviceInfo.getAndroidId();
            String mac = DeviceInfo2.getMacAddress();
            Locale locale = Locale.ENGLISH;
            // Locale.ENGLISH makes the upper-casing independent of the device locale.
            mac = mac.toUpperCase(locale);

            JSONObject json = new JSONObject();
            // When finderType is null, org.json's put removes the key, so the field is omitted
            // from the report.
            json.put(StringDecoder.decode(""), finderType);
            json.put(StringDecoder.decode(""), AppLog.z2Z22Ŭz2Z22ٍŬ());
            json.put(StringDecoder.decode(""), getRyDeviceId());
            json.put(StringDecoder.decode(""), deviceId);
            json.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
            json.put(StringDecoder.decode(""), systemProperty);
            String brandKey = StringDecoder.decode("");
            String brand = DeviceInfo.getBrand();
            json.put(brandKey, brand == null ? "" : brand);
            json.put(StringDecoder.decode(""), mac);
            json.put(StringDecoder.decode(""), 1);
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), ChannelUtil.readChannel(AppProxy.getApplication()));
            osw = new OutputStreamWriter(httpURLConnection.getOutputStream(), StringDecoder.decode(""));
            writer = new BufferedWriter(osw);
            writer.write(json.toString());
            // Closing the writer flushes the body before getResponseCode reads the reply.
            writer.close();

            int responseCode = httpURLConnection.getResponseCode();
            // Any status other than 200 throws, which leads to a retry.
            if (responseCode != 200) {
                throw new Exception(StringDecoder.decode("") + responseCode + StringDecoder.decode("")
                        + httpURLConnection.getResponseMessage());
            }

            isr = new InputStreamReader(httpURLConnection.getInputStream());
            jsonReader = gson.newJsonReader(isr);
            ApiResponse response = gson.fromJson(jsonReader, ApiResponse.class);
            // A reply without a success field keeps the default of 0 and counts as success. A null
            // body leaves response null and fails, which also leads to a retry.
            if (response.getSuccess() != 0) {
                throw new Exception(StringDecoder.decode("") + response);
            }

            // Persisting the flag stops both pending retries and reporting on later runs.
            StoreRegistry.getProcessStore().putBoolean(deviceRegisteredKey, true);
        } catch (Exception e) {
            Handler it;
            if ((it = uploadHandler) != null) {
                it.sendEmptyMessageDelayed(MSG_RETRY, TimeUnit.SECONDS.toMillis(retryIntervalSeconds));
            }
        } finally {
            // Close failures here are IOExceptions that propagate to the upload handler.
            if (osw != null) {
                osw.close();
            }
            if (writer != null) {
                writer.close();
            }
            if (isr != null) {
                isr.close();
            }
            if (jsonReader != null) {
                jsonReader.close();
            }
        }
    }

    private void triggerFirstInstall() {
        // Locking on the manager serializes concurrent remote-id callbacks, so the flag is read
        // and set at most once.
        synchronized (this) {
            boolean installed = StoreRegistry.getProcessStore().getBoolean(firstInstallKey, false);
            String deviceId = AppLog.z2Z22Ŭz2Z22ٍŬ();
            String channel = AppLog.z222ZŠz222ZಝŠ();
            // Both AppLog values must be non-empty; otherwise the flag stays unset and a later
            // callback can still record the event.
            if (!installed && (deviceId != null && deviceId.length() != 0)
                    && (channel != null && channel.length() != 0)) {
                StoreRegistry.getProcessStore().putBoolean(firstInstallKey, true);
                recordEvent(StringDecoder.decode(""),
                        TuplesKt.to(StringDecoder.decode(""), deviceId),
                        TuplesKt.to(StringDecoder.decode(""), channel));
                Log.i(StringDecoder.decode(""), deviceId + "," + channel);
            }

        }
    }

    /**
     * Wraps the event as a Tracking-type CachedEvent stamped with the current time; the record
     * thread caches it until Tracking is initialized.
     */
    private void postEventMessage(String reyunKey, final Map<String, ? extends Object> params, boolean isReyun) {
        final Handler handler = recordHandler;
        if (handler != null) {
            final Message message = handler.obtainMessage(MSG_RECORD);
            if (message != null) {
                message.obj = new CachedEvent(isReyun, reyunEventType, reyunKey, null, params, 0, 32, null);
                message.sendToTarget();
            }
        }
    }

    private void recordReyunEvent(String eventName, Map<String, ? extends Object> params, boolean isReyun) {
        // When isReyun is true, the event is also recorded for AppLog under a prefixed name; that
        // goes to the back of the record queue rather than being sent immediately.
        if (isReyun) {
            HashMap map = new HashMap();
            if (params != null) {
                map.putAll(params);
            }
            record(StringDecoder.decode("") + eventName, map);
        }

        // Tracking receives the caller's params, a Gson JSON copy of them, and five common fields.
        // When params is null, only the five common fields are sent.
        if (reyunAvailable) {
            HashMap<String, Object> map = new HashMap<>();
            if (params != null) {
                map.putAll(params);
                map.put(StringDecoder.decode(""), gson.toJson(params));
            }
            map.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
            map.put(StringDecoder.decode(""), ChannelUtil.readChannel(AppProxy.getApplication()));
            map.put(StringDecoder.decode(""), AppLog.z2Z22Ŭz2Z22ٍŬ());
            map.put(StringDecoder.decode(""), AppLog.z222ZŠz222ZಝŠ());
            map.put(StringDecoder.decode(""), getUUid());
            Tracking.setEvent(eventName, map);
        }
    }

    /**
     * Gson target for the device-report reply; reportDeviceInfo treats a success value of 0 as
     * accepted.
     */
    public static final class ApiResponse {
        @SerializedName("message")
        private String message;
        @SerializedName("success")
        private int success;

        public ApiResponse(String message, int success) {
            this.message = message;
            this.success = success;
        }

        public final int getSuccess() {
            return this.success;
        }

        /**
         * Bit 1 of the mask drops message to null and bit 2 zeroes success. The no-arg constructor
         * passes 3, giving (null, 0), which Gson keeps for fields missing from the reply.
         */
        public ApiResponse(String message, int success, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : message, (mask & 2) != 0 ? 0 : success);
        }

        public ApiResponse() {
            this(null, 0, 3, null);
        }

        @Override
        public String toString() {
            return StringDecoder.decode("")
                    + message
                    + StringDecoder.decode("")
                    + success
                    + StringDecoder.decode("");

        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ApiResponse) {
                    ApiResponse other = (ApiResponse) o;
                    if ((Intrinsics.areEqual(this.message, other.message) && this.success == other.success)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            String text = this.message;
            int result = (text != null ? text.hashCode() : 0);
            // Combines the message hash with success; for example, a null message and success 2
            // give 0 * 31 + 2 = 2.
            result = result * 31 + this.success;
            return result;
        }
    }

    /**
     * Immutable event record that Gson writes to and reads from the cache files, so its field
     * names define the on-disk format.
     */
    public static final class CachedEvent {
        private final String name;
        private final int type;
        private final Map<String, Object> extras;
        /**
         * Either params or extras is set by the callers here; the record thread prefers extras
         * when both exist.
         */
        private final Pair<String, Object>[] params;
        private final boolean reyun;
        private final long timestamp;

        public CachedEvent(boolean isReyun, int type, String name, Pair<String, ? extends Object>[] params,
                           Map<String, ? extends Object> extras, long timestamp) {
            this.reyun = isReyun;
            this.type = type;
            this.name = name;
            this.params = (Pair<String, Object>[]) params;
            this.extras = (Map<String, Object>) extras;
            this.timestamp = timestamp;
        }

        public String getName() {
            return this.name;
        }

        public int getType() {
            return this.type;
        }

        public Map<String, Object> getExtras() {
            return this.extras;
        }

        public Pair<String, Object>[] getParams() {
            return this.params;
        }

        public boolean isReyun() {
            return this.reyun;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public CachedEvent(boolean isReyun, int type, String name, Pair[] params, Map extras, long timestamp,
                           int mask, DefaultConstructorMarker marker) {
            // Mask bit 32 replaces the passed timestamp with the current time; every caller in
            // this class passes 32 with a timestamp of 0.
            this(isReyun, type, name, params, extras, (mask & 32) != 0 ? System.currentTimeMillis() : timestamp);
        }

        @Override
        public String toString() {
            return StringDecoder.decode("")
                    + reyun
                    + StringDecoder.decode("")
                    + type
                    + StringDecoder.decode("")
                    + name
                    + StringDecoder.decode("")
                    + Arrays.toString(params)
                    + StringDecoder.decode("")
                    + extras
                    + StringDecoder.decode("")
                    + timestamp
                    + StringDecoder.decode("");
        }

        @Override
        public int hashCode() {
            int result = this.isReyun() ? 1 : 0;
            // Fields are folded in one at a time with multiplier 31; null fields contribute 0.
            result = (result * 31 + this.getType()) * 31;
            String name = this.getName();
            result = (result + (name != null ? name.hashCode() : 0)) * 31;
            Pair<String, Object>[] values = this.getParams();
            result = (result + (values != null ? Arrays.hashCode(values) : 0)) * 31;
            Map<String, Object> extras = this.getExtras();
            result = (result + (extras != null ? extras.hashCode() : 0)) * 31;
            long time = this.getTimestamp();
            // The timestamp is folded to an int by XOR-ing its high and low halves, the same way
            // Long.hashCode does.
            return result + (int) (time ^ time >>> 32);
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof CachedEvent) {
                    CachedEvent other = (CachedEvent) o;
                    if (this.reyun == other.reyun) {
                        if ((this.getType() == other.getType()) && Intrinsics.areEqual(this.getName(), other.getName())
                                && Intrinsics.areEqual(this.getParams(), other.getParams())
                                && Intrinsics.areEqual(this.getExtras(), other.getExtras())) {
                            return this.getTimestamp() == other.getTimestamp();
                        }
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Has only constructors, no fields or methods; the static initializer creates one instance and
     * discards it.
     */
    public static final class LogHelper {
        private LogHelper() {
        }

        public LogHelper(DefaultConstructorMarker marker) {
            this();
        }
    }
}
