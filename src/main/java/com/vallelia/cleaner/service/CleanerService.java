package com.vallelia.cleaner.service;

import android.os.Handler;
import android.os.Looper;

import com.kk.keepalive.KeepAliveManager;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.re.co.b.PlanC;

import java.util.concurrent.TimeUnit;

import app.config3.SyncManager;
import app.schedule.TaskScheduler;
import zw.config.AppConfig;
import zw.event.CleanEvent;
import zw.event.EventCenter;
import zw.receiver.ScreenReceiver;
import zw.reporting.UsageReporter;

/**
 * The app's background work, started from CleanerApplication and, on first run, once the user agrees (WelcomeDialog).
 */
public class CleanerService {
    private static final CleanerService INSTANCE = new CleanerService();
    private boolean started;
    private Handler monitorHandler;
    private final Runnable monitorCheck = () -> {
        EventCenter.post(new CleanEvent(104));
        startMonitor();
    };

    public static CleanerService getInstance() {
        return INSTANCE;
    }

    private CleanerService() {
    }

    /**
     * The user has just agreed: start what the agreed start runs.
     */
    public void init() {
        start();
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        SyncManager.getInstance(AppProxy.getApplication()).refresh();
    }

    public void ensureRunning() {
        ScreenReceiver.getInstance().start();
    }

    public void scheduleTasks() {
        TaskScheduler.getInstance().start();
    }

    public void loadConfig() {
        AppConfig.INSTANCE.init(AppProxy.getApplication());
    }

    public void startTimers() {
        UsageReporter.getInstance().start(1);
    }

    /**
     * The periodic check: CleanEvent 104 once every CheckTime_InSecs of the plan's TimedTask, read
     * again for each next check; without a plan or an interval it stops.
     */
    public synchronized void startMonitor() {
        if (monitorHandler == null) {
            monitorHandler = new Handler(Looper.getMainLooper());
        }
        monitorHandler.removeCallbacks(monitorCheck);
        PlanC plan = AppConfig.INSTANCE.getPlan();
        if (plan != null && plan.getTimedTask().checkInterval > 0) {
            monitorHandler.postDelayed(monitorCheck, TimeUnit.SECONDS.toMillis(plan.getTimedTask().checkInterval));
        }
    }

    public void triggerPendingAd() {
    }

    public void startKeepAlive() {
        KeepAliveManager.getInstance(AppProxy.getApplication()).startKeepAlive(null);
    }
}
