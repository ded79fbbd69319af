package com.vallelia.cleaner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.a.c.AgreementChecker;
import com.b.bgstarter.BgStarter;
import com.b.common.bean.CleanConfig;
import com.b.common.manager.ActivityManager;
import com.app.common.util.AppStateUtil;
import com.app.common.util.AutoAgreeHelper;
import com.app.common.util.ChannelUtil;
import com.app.common.util.AppStateUtil;
import com.app.common.util.TimeUtils;
import com.baidu.mobads.sdk.api.AppActivity;
import com.cc.base.BaseActivity;
import com.cc.receiver.ForegroundNotifier;
import com.app.dispatcher.Dispatcher;
import com.privitro.sdk.AbstractAdConfig;
import com.privitro.sdk.PriviTroSdk;
import com.privitro.utils.AdUtils;
import com.express.cicada.weather.clear.R;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;
import com.vallelia.cleaner.service.CleanerService;
import com.bootstrap.KJ;
import com.kk.keepalive.KeepAliveManager;
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rallebex.lib.app_proxy.app.ProxyApplication;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;
import com.mf.mainfunctions.modules.ads.nativead.NativeDoneActivity;
import com.mf.mainfunctions.modules.antivirus.VirusResultActivity;
import com.mf.mainfunctions.modules.picturecompress.gallery.GalleryActivity;
import com.mf.mainfunctions.modules.weather.WeatherActivity;
import com.rendador.notification.NewVersionNotification;
import com.rendador.notification.NewVersionNotification;
import com.zallaren.ui.componet.notification.NotificationUiInfo;
import com.page.PageController;
import com.pl.photolib.PhotoScanner;
import com.re.co.b.RemoteConfig;
import com.stat.umeng.StatHelper;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.lorvono.junk.JunkScanner;
import com.ralvanix.bean.junkclean.ApkFileBean;
import com.ralvanix.bean.junkclean.JunkNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zw.admanager.AdManager;
import app.core.ActivityStack;
import app.core.ApkFileLoader;
import app.cleaner.scan.ApkFileScanner;
import app.analytics.AppContext;
import app.analytics.Logger;
import app.analytics.ValueHolder;
import app.config2.Settings2;
import zw.cache.CacheCleaner;
import zw.charge.ChargeMonitor;
import app.clean.CleanConfigHelper;
import zw.config.AppConfig;
import zw.dialog.UpdateDialog;
import app.cleaner2.EventDispatcher;
import zw.event.CleanEvent;
import zw.event.EventCenter;
import zw.model.FileItem;
import zw.scan.ScanGroup;
import zw.init.AppInitializer;
import junk.cache.JunkCleanManager;
import app.navigation.FeatureLauncher;
import app.navigation.OaidHelper;
import zw.listener.ScanResultListener;
import app.device.AppLogger;
import app.device.LogcatPrinter;
import zw.permission.PermissionHelper;
import app.callback.ScanCallback;
import app.cleanup.ScanPolicy;
import app.storage3.PrefsStore;
import app.model.ProbeRecord;
import app.notify2.ZallaRen;
import com.n.notify.notification.KsSplashWrapper;
import app.boost.BoostPromptGate;
import app.boost.UpdateDialogHelper;
import zw.receiver.ReceiverRegistry;
import zw.receiver.ScreenReceiver;
import apk.reminder.ApkRemindManager;
import zw.report2.Reporter;
import zw.scan.ScanManager;
import app.cleaner.cache.AppSettings;
import app.cleaner.cache.AppState;
import app.storage2.StoreRegistry;
import app.config3.SyncManager;
import app.schedule.TaskScheduler;
import toggle.notification.ToggleNotificationManager;
import app.tracker.ActionTracker;
import app.upgrade.ApkUpdater;
import zw.reporting.UsageTimer;
import zw.reporting.UsageReporter;
import zw.reporting.UsageTimer;

public class CleanerApplication extends ProxyApplication {
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30);
    private static Context appContext;
    private int startedActivityCount;
    private Settings2 previousBatteryInfo;
    private boolean pendingAdShow;
    private Map<String, Long> activityCreateTimes = new HashMap<>();
    private int resumedActivityCount;


    public static Context getContext() {
        return appContext;
    }

    private void startHomeActivity() {
        Intent intent = new Intent(AppProxy.getApplication(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        AppProxy.getApplication().startActivity(intent);
    }

    private void postStatusEvent() {
        EventCenter.post(new CleanEvent(1000));
    }

    private void registerAdConfig() {
        PriviTroSdk.registerMagicConfig(new AbstractAdConfig() {
            @Override
            public boolean isAdEnabled() {
                return PrefsStore.getBoolean(StringDecoder.decode(""), true);
            }
        });
    }

    private void syncKj() {
        KJ.sync(this);
    }

    private void checkAgreementAndInit() {
        if (ChannelUtil.isTestChannel()) {
            boolean isUsageConsent = UsageReporter.getInstance().isActive();
            boolean isAgreedAtStart = AgreementChecker.check(this, (tag, msg) -> Logger.logEvent(tag, msg));

            if (isUsageConsent) {
                if (isAgreedAtStart) {
                    Logger.logEvent(StringDecoder.decode(""));
                }
                syncKj();
            } else if (!isAgreedAtStart) {
                syncKj();
            }
        } else {
            syncKj();
        }
    }

    private void markPendingAdShow() {
        pendingAdShow = true;
        EventCenter.postSticky(new CleanEvent(10301));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        CleanerApplication.appContext = base;
        if (AppStateUtil.isMainProcess(this)) {
            AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(base);
            config.overlayWith(new LazyInputStream(base) {
                @Override
                public InputStream get(Context context) {
                    try {
                        return context.getAssets().open(StringDecoder.decode(""));
                    } catch (IOException e) {
                        return null;
                    }
                }
            });
        }
        KJ.attachBaseContext(base);
    }

    private Settings2 latestBatteryInfo;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApkUpdate(CleanEvent event) {
        switch (event.getType()) {
            case 19:
                if (ActivityManager.getInstance().getTopActivity() == null || (ActivityManager.getInstance().has(SplashActivity.class) && ActivityManager.getInstance().getActivityCount() == 1) ||
                        ActivityManager.getInstance().getActivityCount() == 0) {
                    ApkUpdater.getInstance().downloadApk();
                } else {
                    UpdateDialogHelper.showUpdateDialog(ActivityManager.getInstance().getTopActivity(), new UpdateDialog.Listener() {
                        @Override
                        public void onInstall() {
                            ApkUpdater.getInstance().installIfReady();
                            Logger.logEvent(StringDecoder.decode(""));
                        }

                        @Override
                        public void onLater() {

                        }

                        @Override
                        public void onClose() {

                        }
                    });
                }
                break;
            case 20:
                if ((int) event.getData() != -1) {
                    if (ActivityManager.getInstance().getActivityCount() > 0) {
                        if ((int) event.getData() == 0) {
                            Toast.makeText(this, R.string.updating_in_background, Toast.LENGTH_SHORT).show();
                        }
                        NewVersionNotification.getInstance().sendNotification(10103, NewVersionNotification.getInstance().buildNotification(this, (int) event.getData()).build());
                    }
                } else {
                    Logger.logEvent(StringDecoder.decode(""));
                    NewVersionNotification.getInstance().showNotification();
                    if (ActivityManager.getInstance().getActivityCount() <= 0) {
                        NewVersionNotification.getInstance().postNotification(this);
                    } else {
                        AppInitializer.init(this);
                    }
                }
                break;
            case 21:
                NewVersionNotification.getInstance().postNotification(this);
                break;
            case 510:
                if ((int) event.getData() != -1) {
                    if (ActivityManager.getInstance().getActivityCount() > 0) {
                        if ((int) event.getData() == 0) {
                            Toast.makeText(this, R.string.download_apk_background, Toast.LENGTH_SHORT).show();
                        }
                        NewVersionNotification.getInstance().sendNotification(10103, NewVersionNotification.getInstance().buildNotification(this, (int) event.getData()).build());
                    }
                } else {
                    Logger.logEvent(StringDecoder.decode(""));
                    NewVersionNotification.getInstance().showNotification();
                    if (ActivityManager.getInstance().getActivityCount() <= 0) {
                        NewVersionNotification.getInstance().postNotification(this);
                    } else {
                        AppInitializer.init(this);
                    }
                }
                break;
            case 512:
                ToggleNotificationManager.getInstance().refresh(this);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("WrongConstant")
    public void onBatteryChanged(CleanEvent event) {
        switch (event.getType()) {
            case 14:
                ActivityStack.getInstance().finishAllActivities();
                latestBatteryInfo = (Settings2) event.getData();
                PrefsStore.putLong(StringDecoder.decode(""), -1L);
                long currentTime = System.currentTimeMillis();
                PrefsStore.putLong(StringDecoder.decode(""), currentTime);
                break;
            case 16: {
                if (latestBatteryInfo == null) {
                    return;
                }
                Settings2 batteryInfo = (Settings2) event.getData();
                if (batteryInfo == null) {
                    return;
                }
                if (batteryInfo.primaryCount == 2) {
                    return;
                }
                if (ScanPolicy.isSwitchOn()) {
                    int levelDiff = batteryInfo.secondaryCount - latestBatteryInfo.secondaryCount;
                    long elapsedTime = System.currentTimeMillis() - PrefsStore.getLong(StringDecoder.decode(""));
                    long savedStateTime = PrefsStore.getInt(StringDecoder.decode(""));
                    Intent intent = new Intent();
                    intent.putExtra(StringDecoder.decode(""), elapsedTime);
                    intent.putExtra(StringDecoder.decode(""), savedStateTime);
                    intent.putExtra(StringDecoder.decode(""), levelDiff);
                    ProbeRecord value = new ProbeRecord();
                    value.setValue(intent);
                    value.setType(220008);
                    TaskScheduler.getInstance().offer(value);
                }
                break;
            }
            case 108:
                EventCenter.postSticky(new CleanEvent(911));
                if (pendingAdShow) {
                    AppSettings.extraText = StringDecoder.decode("");
                }

                Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + AppSettings.extraText);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (AppStateUtil.isForeground(CleanerApplication.this) && !AppStateUtil.isScreenLocked(CleanerApplication.this)) {
                        if (ActionTracker.isRecorded(25)) {
                            return;
                        } else {
                            ProbeRecord value = new ProbeRecord();
                            value.setType(220078);
                            TaskScheduler.getInstance().offer(value);
                        }
                    }
                }, 1000);
                break;
            case 104:
                TaskScheduler.getInstance().start();
                AdRequestInfo.clear();
                scanPhotos();
                postPolicyEvents();
                break;
            case 906:
                ChargeMonitor.start(this);
                break;
            case 912:
                PermissionHelper.request(AppContext.context);
                break;
            case 908:
                if (ScanPolicy.isAutoScanDue()) {
                    ActionTracker.record(0);
                    ScanManager.ScanTask task = ScanManager.createTask(this);
                    task.setListener(new ScanResultListener() {
                        @Override
                        public void onStatus(int code) {
                        }

                        @Override
                        public void onItemFound(String message, long scanTime) {
                        }

                        @Override
                        public void onResults(List<JunkNode> data) {
                            EventCenter.post(new CleanEvent(907));
                        }
                    });
                    task.start();
                    PrefsStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                }
                break;
            case 909:
                if (TimeUtils.getHourOfDay() >= 6 && TimeUtils.getHourOfDay() <= 24) {
                    ProbeRecord fakerScreenValue = new ProbeRecord();
                    fakerScreenValue.setType(220043);
                    TaskScheduler.getInstance().offer(fakerScreenValue);
                }
                if (BoostPromptGate.getInstance().canShowDialogNow()) {
                    ProbeRecord value = new ProbeRecord();
                    value.setType(220082);
                    TaskScheduler.getInstance().offer(value);
                }
                break;
            case 910:
                Intent intent = new Intent(AppProxy.getApplication(), HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppProxy.getApplication().startActivity(intent);
                break;
            case 911: {
                ProbeRecord cleanValue = new ProbeRecord();
                cleanValue.setType(220040);
                TaskScheduler.getInstance().offer(cleanValue);
                break;
            }
            case 105:
                JunkScanner apkFileScanner = new ApkFileScanner(this);
                apkFileScanner.setListener(new JunkScanner.EmptyScanListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onResults(List<ScanGroup> scanGroups) {
                        JunkCleanManager.getInstance().setItems(scanGroups);
                        ArrayList<ApkFileBean> list = ApkFileLoader.INSTANCE.loadApkFiles(scanGroups);
                        if (list != null && list.size() != 0) {
                            ProbeRecord fakerScreenValue = new ProbeRecord();
                            fakerScreenValue.setType(220045);
                            Intent intent = new Intent();
                            intent.putParcelableArrayListExtra(StringDecoder.decode(""), list);
                            fakerScreenValue.setValue(intent);
                            TaskScheduler.getInstance().offer(fakerScreenValue);
                        }
                    }
                });
                apkFileScanner.start();
                long now = System.currentTimeMillis();
                long lastCopyTime = PrefsStore.getLong(StringDecoder.decode(""));
                CleanConfig cleanConfig = (CleanConfig) AppConfig.INSTANCE.getConfig(StringDecoder.decode(""));
                // The copy-period is configured in minutes
                if (cleanConfig != null && cleanConfig.getCCConfig() != null && cleanConfig.getCCConfig().enable
                        && now - lastCopyTime >= cleanConfig.getCCConfig().copyPeriodTimes * 60000) {
                    ProbeRecord copyValue = new ProbeRecord();
                    copyValue.setType(220067);
                    copyValue.value = cleanConfig.getCCConfig();
                    TaskScheduler.getInstance().offer(copyValue);
                }
                break;
            case 9:
                if (event.getData() == null) {
                    return;
                }
                Settings2 batteryInfo = (Settings2) event.getData();
                if (batteryInfo.primaryCount == 5 && previousBatteryInfo != null && previousBatteryInfo.primaryCount != 5) {
                    PrefsStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                }

                if (!AppStateUtil.isForeground(AppContext.context)) return;
                if (batteryInfo.secondaryCount <= 30) {
                    if (batteryInfo.primaryCount == 2) {
                        return;
                    }
                    if (ScanPolicy.isUpdateSwitchOn()) {
                        if (BoostPromptGate.getInstance().canShowDialog()) {
                            ProbeRecord probeRecord = new ProbeRecord();
                            probeRecord.setType(220081);
                            TaskScheduler.getInstance().offer(probeRecord);
                        }
                        ProbeRecord probeRecord = new ProbeRecord();
                        probeRecord.setType(220022);
                        TaskScheduler.getInstance().offer(probeRecord);
                    }
                }

                if (previousBatteryInfo != null && previousBatteryInfo.primaryCount == 2 && batteryInfo.secondaryCount >= 80 && batteryInfo.primaryCount == 2 && ScanPolicy.isCleanSwitchOn()) {
                    ProbeRecord probeRecord = new ProbeRecord();
                    probeRecord.setType(220006);
                    TaskScheduler.getInstance().offer(probeRecord);
                }

                previousBatteryInfo = batteryInfo;
                break;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.context = this;
        if (AppStateUtil.isMainProcess(this)) {
            AdManager.init(this);
            UsageTimer.updateUsageRecords();
            AnalyticsProvider.getAnalytics();
            initFakerConfig();
            AppContext.init(this);
            MMKV.initialize(this);
            registerLifecycleCallbacks();
            if (AutoAgreeHelper.needsAgreement()) {
                StatHelper.init(this, 3, StringDecoder.decode(""));
                CleanerService.getInstance().start();
            }
            PriviTroSdk.initSdk(this, StringDecoder.decode(""), false);
            registerAdConfig();
            initUpgrade();
            if (AutoAgreeHelper.needsAgreement()) {
                BuglyStrategy strategy = new CrashReport.UserStrategy(this);
                strategy.setUploadProcess(AppStateUtil.isMainProcess(this));
                strategy.setAppChannel(ChannelUtil.readChannel(this));
                Bugly.init(this, StringDecoder.decode(""), false, strategy);
            }
            CleanerService.getInstance().scheduleTasks();
            CleanerService.getInstance().ensureRunning();
            EventBus.getDefault().register(this);
            startKeepAlive();
            Logger.logEvent(StringDecoder.decode(""));
            Dispatcher.getInstance().init(this);
            EventDispatcher.getInstance().initialize(this);
            CleanerService.getInstance().loadConfig();
            CleanerService.getInstance().startTimers();
            CleanerService.getInstance().startMonitor();
            ReceiverRegistry.register();
            postStatusEvent();
            try {
                if (AutoAgreeHelper.needsAgreement()) {
                    OaidHelper.init();
                }
            } catch (Exception e) {
            }
            AppActivity.canLpShowWhenLocked(true);
            new ApkRemindManager();
            TaskScheduler.getInstance().start();
            if (StringDecoder.decode("").equals(StringDecoder.decode(""))) {
                AppLogger.setPrinter(new LogcatPrinter() {
                    @Override
                    public boolean isDecorated() {
                        return false;
                    }

                    @Override
                    public boolean isDisabled() {
                        return false;
                    }

                    @Override
                    public void println(int priority, String tag, String msg) {
                        super.println(priority, tag, msg);
                        if (!TextUtils.isEmpty(msg)) {
                            Reporter.getInstance().log(tag, msg);
                        }
                    }
                });
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(CleanEvent event) {
        if (event == null) return;
        if (event.getType() == 903) {
            boolean isPass = PrefsStore.getBoolean(StringDecoder.decode(""), true);
            if (isPass) {
                if (UsageReporter.getInstance().isActive() || AutoAgreeHelper.needsAgreement()) {
                    try {
                        ToggleNotificationManager.getInstance().refresh(this);
                    } catch (Exception ignored) {
                    }
                }
            }
        } else if (event.getType() == 9876) {
            CacheCleaner.clean();
            checkAgreementAndInit();
            SyncManager.getInstance(this).reset();
            SyncManager.getInstance(this).refresh();
        } else if (event.getType() == 9877) {
            AutoAgreeHelper.checkAutoAgree();
        } else if (event.getType() >= 220060 && event.getType() <= 220066) {
            // A due scene from CleanDispatcher: the promo notification of its type
            CleanConfig config = (CleanConfig) ((ProbeRecord) event.getData()).getValue();
            KsSplashWrapper.Companion.getInstance(config, event.getType()).show(this);
        } else if (event.getType() >= 220036 && event.getType() <= 220039) {
            ZallaRen.getInstance().checkCondition(event.getType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpToActivity(ValueHolder valueHolder) {
        if (!AppStateUtil.isMainProcess(this)) return;

        if (StringDecoder.decode("").equals(valueHolder.getName())) {
            startHomeActivity();
            Intent intent1 = new Intent();
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.setClass(this, SettingActivity.class);
            startActivity(intent1);
        } else if (StringDecoder.decode("").equals(valueHolder.getName())) {
            startHomeActivity();
            Intent intent2 = new Intent();
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            intent2.setClass(AppContext.context, GalleryActivity.class);
            intent2.putExtra(StringDecoder.decode(""), true);
            startActivity(intent2);
        } else if (StringDecoder.decode("").equals(valueHolder.getName())) {
            AppSettings.gdprConsent = true;
            Intent intent = (Intent) valueHolder.getValue();
            BgStarter.startBackgroundActivity(AppProxy.getApplication(), StringDecoder.decode(""), intent.getExtras());
        } else {
            startHomeActivity();
            if (AdUtils.canShowSplash()) {
                Intent intent = new Intent(this, CallBackSplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), valueHolder.getName());
                NotificationUiInfo value = (NotificationUiInfo) valueHolder.getValue();
                intent.putExtra(StringDecoder.decode(""), value);
                startActivity(intent);
            } else {
                FeatureLauncher.launch(this, valueHolder);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUpdateNotifyEvent(SyncManager.UpdateEvent updateEvent) {
        if (updateEvent.message.equals(StringDecoder.decode(""))) {
            CleanerService.getInstance().triggerPendingAd();
        } else if (updateEvent.message.startsWith(StringDecoder.decode(""))) {
            CleanerService.getInstance().scheduleTasks();
            PrefsStore.putString(StringDecoder.decode(""), "");
        } else if (updateEvent.message.startsWith(StringDecoder.decode(""))
                || updateEvent.message.startsWith(StringDecoder.decode(""))
                || updateEvent.message.startsWith(StringDecoder.decode(""))) {
            CleanerService.getInstance().startKeepAlive();
        }
    }

    private void postPolicyEvents() {
        if (ScanPolicy.isWxCleanDue()) {
            ProbeRecord wxCleanValue = new ProbeRecord();
            wxCleanValue.setType(220030);
            TaskScheduler.getInstance().offer(wxCleanValue);
        }
        if (ScanPolicy.isNotiDialogDue()) {
            ProbeRecord notifyValue = new ProbeRecord();
            notifyValue.setType(220029);
            TaskScheduler.getInstance().offer(notifyValue);
        }
    }

    private void initFakerConfig() {
        long blockTimes = CleanConfigHelper.getCleanConfig().getFakerUserConfig().requestInterval;
        List<String> appNameList = CleanConfigHelper.getCleanConfig().getFakerUserConfig().needCheckChannelList;
        StringBuilder whiteList = new StringBuilder(StringDecoder.decode(""));
        for (String appName : appNameList) {
            whiteList.append(appName + StringDecoder.decode(""));
        }
        StoreRegistry.getProcessStore().putLong(StringDecoder.decode(""), blockTimes);
        StoreRegistry.getProcessStore().putString(StringDecoder.decode(""), whiteList.toString());
        UsageTimer.setShortWindowDays(3);
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Lets the activity appear above the keyguard
            void showOverLockScreen(Activity activity) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    activity.setShowWhenLocked(true);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityCreateTimes.put(activity.getClass().getSimpleName(), System.currentTimeMillis());
                String className = activity.getClass().getSimpleName();
                if (StringDecoder.decode("").equalsIgnoreCase(className) ||
                        StringDecoder.decode("").equalsIgnoreCase(className) ||
                        StringDecoder.decode("").equalsIgnoreCase(className) ||
                        StringDecoder.decode("").equalsIgnoreCase(className) ||
                        StringDecoder.decode("").equalsIgnoreCase(className) ||
                        className.contains(StringDecoder.decode("")) ||
                        className.contains(StringDecoder.decode("")) ||
                        className.contains(StringDecoder.decode("")) ||
                        className.contains(StringDecoder.decode("")) ||
                        className.contains(StringDecoder.decode("")) ||
                        className.contains(StringDecoder.decode("")) ||
                        className.contains(StringDecoder.decode(""))) {
                    showOverLockScreen(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.e(StringDecoder.decode(""), "" + startedActivityCount);
                if (++startedActivityCount == 1) {
                    ForegroundNotifier.notifyForeground();
                }
                ActivityManager.getInstance().countPlus();
                if (activity instanceof BaseActivity || activity instanceof com.su.bs.ui.activity.BaseActivity) {
                    PrefsStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                }
                ++resumedActivityCount;
                if (pendingAdShow) {
                    ActionTracker.setCounter(5, 0L);
                    if (activity instanceof NativeDoneActivity) {
                        Long createTime = activityCreateTimes.get(activity.getClass().getSimpleName());
                        if (createTime != null && System.currentTimeMillis() - createTime > TIMEOUT_MILLIS) {
                            activity.finish();
                            return;
                        }
                    }
                    int featureId = activity.getIntent().getIntExtra(StringDecoder.decode(""), 0);
                    if (AdUtils.canShowSplash() &&
                            (activity instanceof BaseActivity || activity instanceof com.su.bs.ui.activity.BaseActivity)
                            && !(activity instanceof VirusResultActivity) &&
                            !(activity instanceof SplashActivity) &&
                            !(activity instanceof CallBackSplashActivity) &&
                            !(activity instanceof NativeDoneActivity) &&
                            !(activity instanceof BaseModuleMVPActivity) &&
                            !(activity instanceof WeatherActivity) && featureId != 220052) {
                        startCallBackSplash(activity);
                    }
                    pendingAdShow = false;
                    postStatusEvent();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                ActivityManager.getInstance().countReduce();
                startedActivityCount--;
                Log.i(StringDecoder.decode(""), "" + startedActivityCount);
                if (startedActivityCount == 0) {
                    ForegroundNotifier.notifyBackground();
                }
                --resumedActivityCount;
                if (resumedActivityCount == 0) {
                    ActionTracker.record(5);
                    markPendingAdShow();
                    recordBaseActivityTime(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void scanPhotos() {
        if (!ScanPolicy.isPicCompressDue()) return;

        RemoteConfig remoteConfig = AppConfig.INSTANCE.getConfig();
        if (remoteConfig != null) {
            long picLimit = remoteConfig.getPicCompress().picLimit;
            new PhotoScanner(this).scanIfStale(picLimit, new ScanCallback() {
                @Override
                public void onScanStart() {
                }

                @Override
                public void onScanItem(FileItem fileItem) {
                }

                @Override
                public void onScanResult(List<FileItem> fileItems) {
                    if (fileItems.size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra(StringDecoder.decode(""), fileItems.size());
                        long totalSize = 0;
                        for (int i = 0; i < fileItems.size(); i++) {
                            totalSize += fileItems.get(i).getSize();
                        }
                        intent.putExtra(StringDecoder.decode(""), totalSize);
                        ProbeRecord value = new ProbeRecord();
                        value.setValue(intent);
                        value.setType(220024);
                        TaskScheduler.getInstance().offer(value);
                    }
                }
            });
        }
    }

    private void initUpgrade() {
        Beta.initDelay = 8 * 1000;
        Beta.canShowUpgradeActs.add(HomeActivity.class);
        Beta.canNotShowUpgradeActs.add(SplashActivity.class);
        Beta.canNotShowUpgradeActs.add(CallBackSplashActivity.class);
        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int i, UpgradeInfo upgradeInfo, boolean b, boolean b1) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), UpgradeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        };
    }


    private void startKeepAlive() {
        checkAgreementAndInit();
        KeepAliveManager.getInstance(CleanerApplication.this).startKeepAlive(() -> {
            ScreenReceiver.getInstance().start();
            ScreenReceiver.getInstance().refresh();
            PageController.init();
            sendRefreshBroadcast(CleanerApplication.this);
            if (AutoAgreeHelper.needsAgreement()) {
                SyncManager.getInstance(getApplicationContext()).refresh();
            }
            UsageTimer.reportDailyUsage();
        });
    }

    private void recordBaseActivityTime(Activity activity) {
        if ((activity instanceof BaseActivity || activity instanceof com.su.bs.ui.activity.BaseActivity)) {
            PrefsStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        }
    }

    private void sendRefreshBroadcast(@NonNull Context context) {
        if (!ActionTracker.isRecorded(13)
                && AppStateUtil.isForeground(AppContext.context)) {
            String action = getPackageName() + StringDecoder.decode("");
            Intent intent = new Intent();
            intent.setAction(action + StringDecoder.decode(""));
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            ActionTracker.record(13);
        }
    }

    private void startCallBackSplash(Activity activity) {
        pendingAdShow = false;
        if (activity != null) {
            Activity runningActivity = ActivityManager.getInstance().getTopActivity();
            Intent intent = new Intent(this, CallBackSplashActivity.class);
            if (runningActivity instanceof HomeActivity && !AppState.inBackground) {
                intent.putExtra(StringDecoder.decode(""), true);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
        }
    }


}
