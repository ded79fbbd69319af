/*
 * Starts SDK services once. init records whether refresh is enabled and posts a delayed message to
 * a main-thread handler that fetches ad config. It can also load cloud analytics settings on a
 * background task, start a periodic sync timer and request an OAID. The instance subscribes to
 * sync update events, which can mark cloud config ready, flag a refresh, or re-arm pendingInit and
 * repost the message so ad config is fetched again. The enabled flag gates sync, event handling
 * and the deferred fetch alike.
 */
package com.privitro.sdk;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.app.common.util.ChannelUtil;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.privitro.AdConfigFetcher;
import com.privitro.common.config.PriviTroConfig;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import com.rallebex.lib.app_proxy.app.AppProxy;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import com.google.gson.annotations.SerializedName;
import zw.config.AppConfig;
import zw.event.EventCenter;
import app.storage3.PrefsStore;
import com.google.gson.reflect.TypeToken;
import app.config3.SyncManager;
import app.executor.TaskRunner;
import app.device.AppLogger;
import app.device.DeviceInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

class SdkIniter {
    /**
     * Static, so once any instance completes init, later calls on every instance return early.
     */
    private static volatile boolean initialized = false;

    private boolean enabled = false;
    /**
     * Starts true so the first handler message fetches; it is cleared after each fetch and set
     * again by matching update events.
     */
    private static volatile boolean pendingInit = true;

    private void loadCloudConfig() {
        Application application = AppProxy.getApplication();
        // Nothing happens unless the cached JSON parses and carries the alac value.
        CloudConfigResponse cfg = (CloudConfigResponse) SyncManager.getInstance(application).readJson(StringDecoder.decode(""), new TypeToken<CloudConfigResponse>() {
        }.getType());
        if (null != cfg && null != cfg.value) {
            InitConfig appLogConfig = new InitConfig(cfg.value, ChannelUtil.readChannel(application));
            appLogConfig.ZzZZZĚZzZZZݙĚ(0);
            AppLog.setEnableLog(false);
            // Failures here and in AppLog.init are ignored so that reportAnalytics still runs.
            try {
                appLogConfig.ZzZZzęZzZZz૩ę(DeviceInfo.getVersionName());
            } catch (Exception ignored) {
            }
            try {
                AppLog.init(application, appLogConfig);
            } catch (Exception ignored) {
            }
            reportAnalytics();
        }
    }

    private void reportAnalytics() {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(""), DeviceInfo.getAndroidId());
            map.put(StringDecoder.decode(""), AppProxy.getApplication().getPackageName());
            String signHash = DeviceInfo.getSignatureHash();
            // The signature hash is added only when it is non-empty; the other two entries are
            // always put.
            if (!TextUtils.isEmpty(signHash)) {
                map.put(StringDecoder.decode(""), signHash);
            }
            AppLog.ZzZZzęZzZZz૩ę(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void periodicSync() {
        if (!enabled) {
            return;
        }
        try {
            SyncManager.getInstance(AppProxy.getApplication()).refresh();
        } catch (Exception e) {
            // Catching here keeps the java.util.Timer alive, since an uncaught exception would
            // cancel it.
            AnalyticsProvider.getAnalytics().onThrowable(e);
        }
    }

    /**
     * BACKGROUND mode runs this off the main thread; refetching is posted to the main-looper
     * handler instead.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    @Keep
    public void onUpdateNotifyEvent(SyncManager.UpdateEvent event) {
        if (PriviTroSdk.SDK_DEBUG) {
            AppLogger.info(PriviTroSdk.SDK_TAG, "" + event.message);
        }
        if (!enabled) {
            return;
        }
        // The checks below are independent, so one message can satisfy several of them.
        if (StringDecoder.decode("").equals(event.message)) {
            AppConfig.INSTANCE.setCloudConfigReady(true);
            AppConfig.INSTANCE.setNeedsRefresh(true);
            PriviTroConfig.updateGlobalAdsConfig();
        }
        if (event.message.startsWith(StringDecoder.decode(""))) {
            pendingInit = true;
            // Removing message 0 before reposting collapses bursts: three matching events 50 ms
            // apart yield one fetch about 200 ms after the last.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 200);
        }
        if (event.message.startsWith(StringDecoder.decode("")) || event.message.startsWith(StringDecoder.decode("")) || event.message.startsWith(StringDecoder.decode(""))) {

            AppConfig.INSTANCE.setNeedsRefresh(true);
        }
    }

    private void initOaidSdk() {
        try {
            int code = MdidSdkHelper.InitSdk(AppProxy.getApplication(), true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean b, IdSupplier idSupplier) {
                    String oaid = idSupplier.getOAID();
                    if (PriviTroSdk.SDK_DEBUG) {
                        AppLogger.info(PriviTroSdk.SDK_TAG, StringDecoder.decode("") + oaid);
                    }
                    String prefOaid = PrefsStore.getString(StringDecoder.decode(""));
                    // Only the first OAID is kept; later callbacks never overwrite a non-empty
                    // stored value.
                    if (TextUtils.isEmpty(prefOaid)) {
                        PrefsStore.putString(StringDecoder.decode(""), oaid);
                    }
                }
            });

            if (PriviTroSdk.SDK_DEBUG) {
                AppLogger.info(PriviTroSdk.SDK_TAG, StringDecoder.decode("") + code);
            }
        } catch (Exception e) {
            if (PriviTroSdk.SDK_DEBUG) {
                AppLogger.error(PriviTroSdk.SDK_TAG, "", e);
            }
        }
    }

    void init(String channel,
              boolean refreshEnabled, boolean cloudConfig, boolean oaid) {
        if (initialized) {
            return;
        }
        this.enabled = refreshEnabled;
        if (null != channel) {
            ChannelUtil.setOverrideChannel(channel);
        }
        // Schedules the first deferred fetch; if refresh is disabled, runDeferredInit returns
        // without fetching.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 200);
        if (cloudConfig) {
            TaskRunner.execute(new Runnable() {
                @Override
                public void run() {
                    loadCloudConfig();
                }
            });
        }
        // A delay of 0 runs the first sync at once, on the timer's own thread.
        if (refreshEnabled) {
            // Refresh every five minutes.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    periodicSync();
                }
            }, 0, 300000);
        }
        // Registration happens even with refresh disabled, but the event handler then returns
        // early.
        EventCenter.register(this);
        if (oaid) {
            initOaidSdk();
        }
        if (PriviTroSdk.SDK_DEBUG) {
            AppLogger.info(PriviTroSdk.SDK_TAG, StringDecoder.decode("") + channel + StringDecoder.decode("") + Build.VERSION.SDK_INT);
        }
        initialized = true;
    }

    /**
     * Bound to the main looper, so each deferred fetch runs on the main thread whichever thread
     * posted the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            runDeferredInit();
        }
    };

    /**
     * Fetches at most once per arming of pendingInit; the flag is cleared only after fetch
     * returns.
     */
    synchronized void runDeferredInit() {
        if (!enabled) {
            return;
        }
        if (!pendingInit) {
            return;
        }
        long t = System.currentTimeMillis();
        AdConfigFetcher.fetch(AppProxy.getApplication());
        pendingInit = false;
        if (PriviTroSdk.SDK_DEBUG) {
            AppLogger.info(PriviTroSdk.SDK_TAG, "" + (System.currentTimeMillis() - t));
        }

    }

    /**
     * Gson fills value from the JSON key alac, and no other field is read.
     */
    private static class CloudConfigResponse {
        @SerializedName(value = "alac")
        String value;
    }

}
