/*
 * Screen size and dp/px conversions are forwarded to DimenUtils. The orientation check instead
 * reads the application-wide Configuration through AppProxy's context, not a passed-in one.
 */
package com.privitro.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.rallebex.lib.app_proxy.app.AppProxy;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return DimenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DimenUtils.getScreenHeight(context);
    }

    public static int pxToDp(Context context, int pxValue) {
        return DimenUtils.px2dp(context, pxValue);
    }

    public static int px2dp(Context context, int pxValue) { return pxToDp(context, pxValue); }

    public static int dpToPx(Context context, int dpValue) {
        return DimenUtils.dp2px(context, dpValue);
    }

    /**
     * Any orientation other than landscape, including undefined, gives false; AdPlanHelper refuses
     * slots when this returns true.
     */
    public static boolean isLandscape() {
        Configuration config = AppProxy.getContext().getResources().getConfiguration();
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
