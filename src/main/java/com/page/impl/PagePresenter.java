package com.page.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The lock-screen page's presenter: follows the system's home key while the page is loaded and
 * tells the page of a press or a long press.
 */
public class PagePresenter {
    private static final String EXTRA_REASON = "reason";
    private static final String REASON_HOME = "homekey";
    private static final String REASON_RECENT_APPS = "recentapps";

    private final Activity page;
    private Listener listener;
    private boolean loaded;

    private final BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra(EXTRA_REASON);
            if (listener == null || reason == null) {
                return;
            }
            if (REASON_HOME.equals(reason)) {
                listener.onHomePressed();
            } else if (REASON_RECENT_APPS.equals(reason)) {
                listener.onHomeLongPressed();
            }
        }
    };

    public PagePresenter(Activity page) {
        this.page = page;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        if (!loaded) {
            page.registerReceiver(homeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            loaded = true;
        }
    }

    public void destroy() {
        if (loaded) {
            page.unregisterReceiver(homeReceiver);
            loaded = false;
        }
        listener = null;
    }

    public interface Listener {
        void onHomePressed();

        void onHomeLongPressed();
    }
}
