package com.vallelia.cleaner.service;

import com.kk.keepalive.KeepAliveManager;
import com.rallebex.lib.app_proxy.app.AppProxy;

import app.config3.SyncManager;
import app.schedule.TaskScheduler;
import zw.config.AppConfig;
import zw.receiver.ScreenReceiver;
import zw.reporting.UsageReporter;

/**
 * The app's background work, started from CleanerApplication and, on first run, once the user agrees (WelcomeDialog).
 */
public class CleanerService {
    private static final CleanerService INSTANCE = new CleanerService();
    private boolean started;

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

    public void startMonitor() {
    }

    public void triggerPendingAd() {
    }

    public void startKeepAlive() {
        KeepAliveManager.getInstance(AppProxy.getApplication()).startKeepAlive(null);
    }
}
