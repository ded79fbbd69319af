package zw.reporting;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.app.common.util.ChannelUtil;
import com.bytedance.applog.ZzZZzu119ZzZZzuae9u119;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import com.rallebex.lib.app_proxy.app.AppProxy;
import org.greenrobot.eventbus.EventBus;
import zw.event.CleanEvent;
import zw.event.EventCenter;
import zw.config.AppConfig;
import com.google.gson.annotations.SerializedName;
import app.storage2.StoreRegistry;
import app.config3.SyncManager;
import app.device.AppLogger;
import app.device.DeviceInfo;
import app.device.DeviceInfo2;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class UsageReporter {
    private static final String launchCountKey = StringDecoder.decode("");
    private static final String reportStateKey = StringDecoder.decode("");
    private static final String attemptCountKey = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    private static final String bootTimeKey = StringDecoder.decode("");
    private static final String deviceIdKey = StringDecoder.decode("");
    public static final String reportEnabledKey = StringDecoder.decode("");
    private static UsageReporter instance = null;
    private static boolean deviceIdEnabled = isClassPresent(StringDecoder.decode(""));
    private Handler reportHandler;
    private int attemptCount = 1;
    private int sendCount = 1;
    private boolean started = false;
    private Gson gson = new Gson();
    private boolean disabled = false;
    private UsageReporter() {
    }

    public static UsageReporter getInstance() {
        if (instance == null) {
            synchronized (UsageReporter.class) {
                if (instance == null) {
                    instance = new UsageReporter();
                }
            }
        }
        return instance;
    }

    private int getStoredState() {
        return StoreRegistry.getProcessStore()
                .getInt(reportStateKey, 0);
    }

    public boolean isActive() {
        return getSendCount() == 1;
    }

    private void scheduleFirstReport(int reportType){
        final int type = reportType;
        int attempts = StoreRegistry.getProcessStore()
                .getInt(attemptCountKey, 0);
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(""), attempts);
        AnalyticsProvider.getAnalytics().record(StringDecoder.decode(""), params);
        // 尝试次数加一
        StoreRegistry.getProcessStore()
                .put(attemptCountKey, attempts + 1);
        HandlerThread thread = new HandlerThread(StringDecoder.decode(""));
        thread.start();
        new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                long start = SystemClock.elapsedRealtime();
                long storeTime = StoreRegistry.getProcessStore()
                        .getLong(StringDecoder.decode(""), 0);
                try {
                    if (disabled) {
                        thread.interrupt();
                        return;
                    }
                    long delay = doReport(type, storeTime / 1000);
                    if (delay > 0) {
                        long dur = SystemClock.elapsedRealtime() - start;
                        StoreRegistry.getProcessStore()
                                .put(StringDecoder.decode(""), storeTime + dur + delay);
                        sendEmptyMessageDelayed(0, delay);
                    } else{
                        thread.interrupt();
                    }
                } catch (RetryException e2) {
                    AppLogger.error(StringDecoder.decode(""), "", e2);
                    sendEmptyMessageDelayed(0, 10000);
                } catch (ServerException t) {
                    AppLogger.error(StringDecoder.decode(""), "", t);
                    AnalyticsProvider.getAnalytics().onThrowable(t);
                    sendEmptyMessageDelayed(0, 10000);
                } catch (Throwable t1) {
                    AppLogger.error(StringDecoder.decode(""), "", t1);
                    AnalyticsProvider.getAnalytics().onThrowable(t1);
                    sendEmptyMessageDelayed(0, 10000);
                }
            }
        }.sendEmptyMessage(0);
    }

    public int getSendCount() {
        int hasUsed = getLaunchCount();
        if (hasUsed > 0) {
            return hasUsed;
        }
        return getStoredState();
    }

    private static boolean isClassPresent(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public synchronized void scheduleReport(int reportType){
        final int type = reportType;
        long cycle = StoreRegistry.getProcessStore()
                .getLong(StringDecoder.decode(""), 1);
        if (cycle == 0) {
            cycle = 1; // 不能为0
        }
        long lastReportTime = System.currentTimeMillis() - StoreRegistry.getProcessStore()
                .getLong(StringDecoder.decode(""), 0);
        // 距上次上报超过 cycle 天才开始上报
        if (lastReportTime > TimeUnit.DAYS.toMillis(cycle)) {
            HandlerThread thread = new HandlerThread(StringDecoder.decode(""));
            thread.start();
            final long dur = cycle;
            reportHandler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    long storeTime = StoreRegistry.getProcessStore()
                            .getLong(StringDecoder.decode(""), 0);
                    String deviceId = ZzZZzu119ZzZZzuae9u119.z2Z22Ŭz2Z22ٍŬ();
                    String mac = DeviceInfo2.getMacAddress();
                    mac = mac.toUpperCase(Locale.ENGLISH);
                    String macHash = "";
                    String macHashed = "";
                    if (!TextUtils.isEmpty(mac)) {
                        macHash = DeviceInfo.hashHex(mac);
                        macHash = macHash.toLowerCase(Locale.ENGLISH);

                        macHashed = DeviceInfo.hashHex(mac.replaceAll(StringDecoder.decode(""), ""));
                        macHashed = macHashed.toLowerCase(Locale.ENGLISH);
                    }

                    try {
                        uploadUsage(type, storeTime / 1000, deviceId, mac, macHash, macHashed);
                        // 成功后按周期再次上报
                        reportHandler.sendEmptyMessageDelayed(0, TimeUnit.DAYS.toMillis(dur));
                    }
                    catch (Exception e) {
                        // 失败后 20 秒重试
                        reportHandler.sendEmptyMessageDelayed(0, TimeUnit.SECONDS.toMillis(20));
                    }
                }
            };
            reportHandler.sendEmptyMessage(0);
        }
    }

    public int getLaunchCount() {
        return StoreRegistry.getProcessStore()
                .getInt(launchCountKey, 0);
    }

    public synchronized void start(int usage) {
        if (started) {
            return; // 已经启动
        } else {
            started = true;
        }
        scheduleReport(usage);

        if (getLaunchCount() != 0) {
            return;
        }
        scheduleFirstReport(usage);
    }

    private String encodeValue(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        try {
            return DeviceInfo.hashHex(input);
        }
        catch (Exception e) {
            AppLogger.error(StringDecoder.decode(""), "", e);
            AnalyticsProvider.getAnalytics().onThrowable(e);
            return "";
        }
    }

    private synchronized void uploadUsage(int type, long lastReportTime, String deviceId, String mac, String macHash, String macHash2) throws ServerException, RetryException {
        final String urlStr = StringDecoder.decode("");
        try {
            JSONObject jsonObject = new JSONObject();
            String deviceKey = DeviceInfo.getCachedImei();
            String systemProperty = DeviceInfo.getSystemProperty();
            String androidId = DeviceInfo.getAndroidId();
            // 上报usage的时候的参数
            jsonObject.put(StringDecoder.decode(""), type);
            jsonObject.put(StringDecoder.decode(""), deviceId);
            jsonObject.put(StringDecoder.decode(""), androidId);
            jsonObject.put(StringDecoder.decode(""), DeviceInfo.getVersionCode());
            jsonObject.put(StringDecoder.decode(""), systemProperty);
            jsonObject.put(StringDecoder.decode(""), deviceKey != null ? deviceKey : "");

            jsonObject.put(StringDecoder.decode(""), mac);
            jsonObject.put(StringDecoder.decode(""), 1);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));

            jsonObject.put(StringDecoder.decode(""), ChannelUtil.readChannel(AppProxy.getAppContext()));
            if (deviceIdEnabled) {
                jsonObject.put(StringDecoder.decode(""), AnalyticsProvider.getAnalytics()
                        .getRyDeviceId());
            }
            UseStatusResponse reportState = postJson(urlStr, jsonObject, UseStatusResponse.class);
            if (reportState.isUse == 0) {
                StoreRegistry.getProcessStore()
                        .put(reportStateKey, 2);
            } else {
                switch (reportState.inSet) {
                    case 1:
                        StoreRegistry.getProcessStore()
                                .put(reportStateKey, 2);
                        break;
                    case 2:
                        StoreRegistry.getProcessStore()
                                .put(reportStateKey, 1);
                        break;
                    default:
                        throw new ServerException(StringDecoder.decode("") + reportState.inSet);
                }
            }

            if (reportState.isFaker == 1) {
                StoreRegistry.getProcessStore()
                        .putBoolean(reportEnabledKey, true);
            }
            else{
                StoreRegistry.getProcessStore()
                        .putBoolean(reportEnabledKey, false);
            }

            AppConfig.INSTANCE.setReported(true);

            SyncManager.UpdateEvent updateEvent = new SyncManager.UpdateEvent(StringDecoder.decode(""));
            EventBus.getDefault().post(updateEvent);

            StoreRegistry
                    .getProcessStore()
                    .put(StringDecoder.decode(""), System.currentTimeMillis());

            Map<String, Object> detail11 = new HashMap<>();
            detail11.put(StringDecoder.decode(""), reportState.isFaker);
            AnalyticsProvider.getAnalytics().record(StringDecoder.decode(""), detail11);

            // 这里会记录每次上报的结果
            Map<String, Object> detail2 = new HashMap<>();
            detail2.put(StringDecoder.decode(""), reportState.isUse);
            detail2.put(StringDecoder.decode(""), reportState.inSet);
            detail2.put(StringDecoder.decode(""), lastReportTime);
            detail2.put(StringDecoder.decode(""), deviceId);
            detail2.put(StringDecoder.decode(""), ZzZZzu119ZzZZzuae9u119.z2Z22Ŭz2Z22ٍŬ());
            detail2.put(StringDecoder.decode(""), systemProperty);
            detail2.put(StringDecoder.decode(""), deviceKey);
            if (deviceIdEnabled) {
                detail2.put(StringDecoder.decode(""), AnalyticsProvider
                        .getAnalytics()
                        .getRyDeviceId());
            }
            detail2.put(StringDecoder.decode(""), androidId);
            AnalyticsProvider.getAnalytics()
                    .record(StringDecoder.decode(""), detail2);

            final CleanEvent cleanEvent2 = new CleanEvent(9876, 1);
            EventCenter.post(cleanEvent2);
        } catch (JSONException e2) {
            // 无效json
            throw new ServerException(StringDecoder.decode(""));
        }
        catch (ServerException | RetryException e) {
            // a failed upload goes to the caller, which tries again in 20 seconds
            throw e;
        }
        catch (Exception e){
            AnalyticsProvider.getAnalytics().record(StringDecoder.decode(""));
        }
    }


    private <T> T postJson(
            String urlStr,
            JSONObject jsonObject,
            Class<T> clz
    ) throws ServerException, RetryException {
        try {
            URL url = new URL(urlStr);

            HttpURLConnection connection = ((HttpURLConnection)url.openConnection());
            connection.setRequestMethod(StringDecoder.decode(""));
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);

            connection.addRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""));

            connection.connect();

            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(
                            connection.getOutputStream(),
                            StringDecoder.decode("")
                    )
            );


            writer.write(jsonObject.toString());
            writer.close();

            int code = connection.getResponseCode();
            if (code != 200) {
                throw new ServerException(StringDecoder.decode("") + code);
            }


            JsonResponse resp = gson.fromJson(gson.newJsonReader(new InputStreamReader(connection.getInputStream())), JsonResponse.class);

            if (resp.code != 0) {
                throw new ServerException(StringDecoder.decode("") + resp.code);
            }

            return  gson.fromJson(resp.data, clz);
        }
        catch (IOException e){
            throw new RetryException();
        }
    }

    private long doReport(int type, long storeTime) throws ServerException, RetryException {
        long now = System.currentTimeMillis();
        long time1 = StoreRegistry.getProcessStore()
                .getLong(bootTimeKey, 0);
        if (time1 == 0) {
            // 没有存储就存储当前时间
            StoreRegistry
                    .getProcessStore()
                    .put(bootTimeKey, now);
            time1 = now;
        }
        long realTime = UsageTimer.getElapsedMillis() / 1000;
        long timePhone = (now - time1) / 1000;
        String deviceId = ZzZZzu119ZzZZzuae9u119.z2Z22Ŭz2Z22ٍŬ();
        String lastDeviceId = StoreRegistry.getProcessStore()
                .getString(deviceIdKey, "");
        int firstDeviceId = 0;
        if (!TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(lastDeviceId)) {
            firstDeviceId = 1;
            StoreRegistry.getProcessStore()
                    .put(deviceIdKey, deviceId);
        }

        String deviceKey = DeviceInfo.getCachedImei();
        String systemProperty = DeviceInfo.getSystemProperty();
        String androidId = DeviceInfo.getAndroidId();
        String androidIdLower = androidId.toLowerCase();
        String androidIdHash = encodeValue(androidIdLower);
        String deviceKeyHash = encodeValue(deviceKey);
        String systemPropertyHash = encodeValue(systemProperty);
        String mac = DeviceInfo2.getMacAddress();
        mac = mac.toUpperCase(Locale.ENGLISH);

        String macHash = "";
        String macHashed = "";
        if (!TextUtils.isEmpty(mac)) {
            macHash = DeviceInfo.hashHex(mac);
            macHash = macHash.toLowerCase(Locale.ENGLISH);

            macHashed = DeviceInfo.hashHex(mac.replaceAll(StringDecoder.decode(""), ""));
            macHashed = macHashed.toLowerCase(Locale.ENGLISH);
        }

        try {
            if (!TextUtils.isEmpty(deviceId) || !TextUtils.isEmpty(deviceKey) || !TextUtils.isEmpty(systemProperty)) {
                long interval = 5 * 1000;

                int status = getStoredState();
                // 尚未得到使用状态时先上报一次
                if (status == 0) {
                    try {
                        uploadUsage(type, storeTime, deviceId, mac, macHash, macHashed);
                    } catch (Exception e) {
                        logEvent(0, -6, realTime, storeTime, deviceId, systemProperty, deviceKey, androidId, e.getLocalizedMessage());

                        throw e;
                    }
                }
                Long loopTime = null;
                if (!TextUtils.isEmpty(deviceId)
                        || (!TextUtils.isEmpty(deviceKey)
                        || (!TextUtils.isEmpty(systemProperty)
                        || !TextUtils.isEmpty(androidId)))) {
                    loopTime = sendReport(type, storeTime, realTime, timePhone, deviceId, systemProperty, deviceKey, androidId, androidIdLower, androidIdHash, deviceKeyHash, systemPropertyHash, firstDeviceId, mac, macHash, macHashed);
                }
                if ((!TextUtils.isEmpty(deviceKey) || (!TextUtils.isEmpty(systemProperty) || !TextUtils.isEmpty(androidId))) && (loopTime == null || loopTime != 0)
                ) {

                    loopTime = sendReportDetailed(type, storeTime, realTime, timePhone, deviceKey, systemProperty, androidId, deviceId, androidIdLower, androidIdHash, deviceKeyHash, systemPropertyHash, mac, macHash, macHashed);
                }
                if (loopTime != null) {
                    interval = loopTime;
                }

                return interval;
            }
            else {
                logEvent(0, -5, realTime, storeTime, deviceId, systemProperty, deviceKey, androidId, null);
            }
        } catch (IOException e2) {
            logEvent(0, -3, realTime, storeTime, deviceId, systemProperty, deviceKey, androidId, e2.getLocalizedMessage());
            throw new RetryException();
        } catch (JSONException e3) {
            logEvent(0, -4, realTime, storeTime, deviceId, systemProperty, deviceKey, androidId, e3.getLocalizedMessage());
            throw new ServerException(StringDecoder.decode(""));
        }
        //返回延迟时间
        return 5000;
    }

    private long sendReportDetailed(int type,
                                    long lastReportTime,
                                    long timeRun,
                                    long timePhone,
                                    String deviceKey,
                                    String systemProperty,
                                    String androidId,
                                    String deviceId,
                                    String androidIdLower,
                                    String androidIdHash,
                                    String deviceKeyHash,
                                    String systemPropertyHash,
                                    String mac,
                                    String macHash,
                                    String macHashed) throws IOException, JSONException, ServerException {
        String urlStr = StringDecoder.decode("");
        URL url = new URL(urlStr);
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        connection.setRequestMethod(StringDecoder.decode(""));
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.addRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        connection.connect();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecoder.decode(""), type);
        jsonObject.put(StringDecoder.decode(""), androidId);

        jsonObject.put(StringDecoder.decode(""), lastReportTime);
        jsonObject.put(StringDecoder.decode(""), timeRun);
        jsonObject.put(StringDecoder.decode(""), timePhone);
        jsonObject.put(StringDecoder.decode(""), lastReportTime);
        jsonObject.put(StringDecoder.decode(""), DeviceInfo.getVersionCode());
        jsonObject.put(StringDecoder.decode(""), systemProperty);
        jsonObject.put(StringDecoder.decode(""), deviceId);

        jsonObject.put(StringDecoder.decode(""), deviceKey);
        jsonObject.put(StringDecoder.decode(""), androidIdLower);
        jsonObject.put(StringDecoder.decode(""), androidIdHash);
        jsonObject.put(StringDecoder.decode(""), deviceKeyHash);
        jsonObject.put(StringDecoder.decode(""), systemPropertyHash);
        jsonObject.put(StringDecoder.decode(""), sendCount);

        // 上报mac
        jsonObject.put(StringDecoder.decode(""), mac);

        if (deviceIdEnabled) {
            jsonObject.put(StringDecoder.decode(""), AnalyticsProvider
                    .getAnalytics()
                    .getRyDeviceId());
        }

        jsonObject.put(StringDecoder.decode(""), 1);
        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));

        jsonObject.put(StringDecoder.decode(""), macHash);
        jsonObject.put(StringDecoder.decode(""), macHashed);

        BufferedWriter writer = new BufferedWriter(
                new OutputStreamWriter(
                        connection.getOutputStream(),
                        StringDecoder.decode(""))
        );
        writer.write(jsonObject.toString());
        writer.close();

        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            logEvent(2, -2, timeRun, lastReportTime, deviceId, systemProperty, deviceKey, androidId, StringDecoder.decode("") + code);
            throw new ServerException(StringDecoder.decode("") + code);
        }

        DataResponse resp = gson.fromJson(
                gson.newJsonReader(
                        new InputStreamReader( connection.getInputStream() )
                ), DataResponse.class
        );

        if (resp.code != 0) {
            logEvent(2, -1, timeRun, lastReportTime, deviceId, systemProperty, deviceKey, androidId, StringDecoder.decode("") + resp.code);
            throw new ServerException(StringDecoder.decode("") + resp.code);
        }

        sendCount++;
        logEvent(2, resp.data.status, timeRun, lastReportTime, deviceId, systemProperty, deviceKey, androidId, null);

        if (resp.data.status > 0) {
            recordReport(2, resp.data.status, timeRun, lastReportTime, resp.data.detail, deviceId, systemProperty, deviceKey, androidId);
            return 0;
        }
        else{
            return Math.max(resp.data.loopTime * 1000, 1000);
        }
    }

    private long sendReport(int type,
                              long lastReportTime,
                              long timeRun,
                              long timePhone,
                              String deviceId,
                              String systemProperty,
                              String deviceKey,
                              String androidId,
                              String androidIdLower,
                              String androidIdHash,
                              String deviceKeyHash,
                              String systemPropertyHash,
                              int firstDeviceId,
                              String mac,
                              String macHash,
                              String macHashed) throws IOException, JSONException, ServerException {
        String urlStr = StringDecoder.decode("");
        URL url = new URL(urlStr);
        HttpURLConnection connection = ((HttpURLConnection)url.openConnection());
        connection.setRequestMethod(StringDecoder.decode(""));
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.addRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        connection.connect();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecoder.decode(""), type);
        jsonObject.put(StringDecoder.decode(""), lastReportTime);
        jsonObject.put(StringDecoder.decode(""), timeRun);
        jsonObject.put(StringDecoder.decode(""), timePhone);
        jsonObject.put(StringDecoder.decode(""), lastReportTime);
        jsonObject.put(StringDecoder.decode(""), DeviceInfo.getVersionCode());
        jsonObject.put(StringDecoder.decode(""), deviceId);
        jsonObject.put(StringDecoder.decode(""), ZzZZzu119ZzZZzuae9u119.z2Z22Ŭz2Z22ٍŬ());

        jsonObject.put(StringDecoder.decode(""), systemProperty);
        jsonObject.put(StringDecoder.decode(""), deviceKey);
        jsonObject.put(StringDecoder.decode(""), attemptCount);
        jsonObject.put(StringDecoder.decode(""), androidId);
        jsonObject.put(StringDecoder.decode(""), androidIdLower);
        jsonObject.put(StringDecoder.decode(""), androidIdHash);
        jsonObject.put(StringDecoder.decode(""), firstDeviceId);

        jsonObject.put(StringDecoder.decode(""), deviceKeyHash);
        jsonObject.put(StringDecoder.decode(""), systemPropertyHash);

        // 上报mac
        jsonObject.put(StringDecoder.decode(""), mac);

        jsonObject.put(StringDecoder.decode(""), 1);
        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));

        jsonObject.put(StringDecoder.decode(""), macHash);
        jsonObject.put(StringDecoder.decode(""), macHashed);

        BufferedWriter writer = new BufferedWriter(
                new OutputStreamWriter(
                        connection.getOutputStream(),
                        StringDecoder.decode("")
                )
        );

        writer.write(jsonObject.toString());
        writer.close();

        int code = connection.getResponseCode();
        if (code != 200) {
            logEvent(1, -2, timeRun, lastReportTime, deviceId, systemProperty, deviceKey, androidId, null);
            throw new ServerException(StringDecoder.decode("") + code);
        }

        DataResponse resp = gson.fromJson(gson.newJsonReader( new InputStreamReader( connection.getInputStream() ) ), DataResponse.class);

        if (resp.code != 0) {
            logEvent(1, -1, timeRun, lastReportTime, deviceId, systemProperty, deviceKey, androidId, StringDecoder.decode("") + resp.code);
            throw new ServerException(StringDecoder.decode("") + resp.code);
        }
        attemptCount++;
        logEvent(1, resp.data.status, timeRun, lastReportTime, deviceId, systemProperty, deviceKey, androidId, null);
        if (resp.data.status > 0) {
            recordReport(1, resp.data.status, timeRun, lastReportTime, resp.data.detail, deviceId, systemProperty, deviceKey, androidId);
            return 0;
        }
        else{
            return Math.max(resp.data.loopTime * 1000, 1000);
        }

    }




    private void logEvent(int type, int status, long lastRunTime, long lastReportTime, String deviceId, String systemProperty, String deviceKey, String androidId, String message) {
        Map<String, Object> detail = new HashMap<>();
        detail.put(StringDecoder.decode(""), status);
        detail.put(StringDecoder.decode(""), lastRunTime);
        detail.put(StringDecoder.decode(""), lastReportTime);
        detail.put(StringDecoder.decode(""), type);

        detail.put(StringDecoder.decode(""), deviceId);
        detail.put(StringDecoder.decode(""), ZzZZzu119ZzZZzuae9u119.z2Z22Ŭz2Z22ٍŬ());
        detail.put(StringDecoder.decode(""), systemProperty);
        detail.put(StringDecoder.decode(""), deviceKey);
        detail.put(StringDecoder.decode(""), sendCount);
        detail.put(StringDecoder.decode(""), attemptCount);
        detail.put(StringDecoder.decode(""), androidId);

        if (!TextUtils.isEmpty(message)) {
            detail.put(StringDecoder.decode(""), message);
        }
        AnalyticsProvider.getAnalytics()
                .record(StringDecoder.decode(""), detail);
    }


    private void recordReport(int type, int status, long realTime, long storeTime, Map<String, Object> detail, String deviceId, String systemProperty, String deviceKey, String androidId) {
        if (disabled) {
            return;
        }

        // 仅在尚未保存状态时记录
        int launchCount = getLaunchCount();
        if (launchCount == 0) {
            StoreRegistry.getProcessStore()
                    .put(launchCountKey, status);
            Map<String, Object> reportDetail = new HashMap<>();
            reportDetail.put(StringDecoder.decode(""), status);
            reportDetail.put(StringDecoder.decode(""), realTime);
            reportDetail.put(StringDecoder.decode(""), storeTime);
            reportDetail.put(StringDecoder.decode(""), type);
            reportDetail.put(StringDecoder.decode(""), deviceId);
            reportDetail.put(StringDecoder.decode(""), sendCount);
            reportDetail.put(StringDecoder.decode(""), attemptCount);
            reportDetail.put(StringDecoder.decode(""), ZzZZzu119ZzZZzuae9u119.z2Z22Ŭz2Z22ٍŬ());
            reportDetail.put(StringDecoder.decode(""), systemProperty);
            reportDetail.put(StringDecoder.decode(""), deviceKey);
            reportDetail.put(StringDecoder.decode(""), androidId);

            if (deviceIdEnabled) {
                reportDetail.put(StringDecoder.decode(""), AnalyticsProvider
                        .getAnalytics()
                        .getRyDeviceId());
            }

            if (detail != null && !detail.isEmpty()) {
                reportDetail.putAll(detail);
            }

            AnalyticsProvider.getAnalytics().record(StringDecoder.decode(""), reportDetail);

            final CleanEvent cleanEvent = new CleanEvent(9876, 0);
            EventCenter.post(cleanEvent);
        }
    }

    private static class RetryException extends Exception {
    }

    private static class ServerException extends Exception {
        public ServerException(String message) {
            super(message);
        }
    }

    private static class DataResponse{
        @SerializedName("code")
        public int code;
        @SerializedName("data")
        public ReportData data;
    }

    private static class ReportData{
        @SerializedName("loop_time")
        public int loopTime;
        @SerializedName("status")
        public int status;
        @SerializedName("detail")
        public Map<String, Object> detail;
    }

    private static class JsonResponse{

        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public JsonObject data;
    }

    private static class UseStatusResponse{

        @SerializedName("is_use")
        public int isUse;

        @SerializedName("in_set")
        public int inSet;

        @SerializedName("is_faker")
        public int isFaker;
    }
}
