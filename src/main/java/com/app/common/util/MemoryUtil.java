package com.app.common.util;

import android.app.ActivityManager;
import android.content.Context;

import app.analytics.AppContext;

public class MemoryUtil {

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info;
    }

    public static long getTotalMemory() {
        return memoryInfo(AppContext.context).totalMem;
    }

    public static long getAvailableMemory(Context context) {
        return memoryInfo(context).availMem;
    }

    /**
     * used share of the memory, 0..1
     */
    public static float getMemoryUsage(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        return info.totalMem == 0 ? 0f : (info.totalMem - info.availMem) * 1.0f / info.totalMem;
    }
}
