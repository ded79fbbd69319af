package com.lanrenor.lib_coin.widget;

import com.blankj.utilcode.util.ToastUtils;

import app.device.AppLogger;

/** Tells that a task paid its coins. */
public final class TaskSuccessToast {
    public static final TaskSuccessToast instance = new TaskSuccessToast();

    private TaskSuccessToast() {
    }

    public void show(String text, long taskId, String tag) {
        AppLogger.debug(tag, "task " + taskId + " done");
        ToastUtils.showShort(text);
    }
}
