package com.page;

import android.content.Context;

import com.app.common.util.AppStateUtil;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.valsatia.tetjah.RuqvajaqncActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zw.event.CleanEvent;
import zw.event.EventCenter;

/**
 * The lock-screen news page's controller: on the screen events of ActionReceiver (102, 103) it opens
 * the page once the screen is off, unless the page is already in front.
 */
public class PageController {
    private static final PageController INSTANCE = new PageController();
    /** The news type of the page in front; null while no page is in front. */
    private static String cleanType;

    public static void init() {
        EventCenter.register(INSTANCE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CleanEvent event) {
        if (event.getType() != 102 && event.getType() != 103) {
            return;
        }
        Context context = AppProxy.getApplication();
        if (cleanType == null && !AppStateUtil.isScreenOn(context)) {
            context.startActivity(RuqvajaqncActivity.getIntent(context, context.getPackageName()));
        }
    }

    public static void setCleanType(String type) {
        cleanType = type;
    }

    public static void pause() {
        cleanType = null;
    }

    public static void onHome() {
        pause();
    }

    public static void onUnlock() {
        pause();
    }

    public static void release() {
        pause();
    }
}
