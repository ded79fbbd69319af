package com.privitro.utils;

import android.content.Context;

import com.rallebex.lib.app_proxy.app.AppProxy;

public class DimenUtils {
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Screen width in dp less the given margin in dp. */
    public static int getAdWidthDp(Context context, int marginDp) {
        return px2dp(context, getScreenWidth(context)) - marginDp;
    }

    public static int getAdWidthDp(int marginDp) {
        return getAdWidthDp(AppProxy.getContext(), marginDp);
    }

    /** Screen height in dp less the given reserved height in dp. */
    public static int getAdHeightDp(Context context, int reservedDp) {
        return px2dp(context, getScreenHeight(context)) - reservedDp;
    }

    public static int getAdHeightDp(int reservedDp) {
        return getAdHeightDp(AppProxy.getContext(), reservedDp);
    }
}
