/*
 * Builds request objects for the bytedance open ad SDK. getAdNative creates the loader, and the
 * three slot methods build splash, native express and interstitial AdSlot objects for a code id.
 * Each slot method returns null when the code id is empty or when building throws, so callers must
 * check the result before loading.
 */
package com.privitro.common.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.privitro.utils.ScreenUtils;
import com.vallelia.cleaner.StringDecoder;

public class ToutiaoParameterConfig {
    
    public static TTAdNative getAdNative(Context mContext) {
        // Each call fetches the SDK's ad manager and creates a fresh TTAdNative for the given
        // context.
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        return ttAdManager.createAdNative(mContext);
    }
    
    public static AdSlot getSplashSlot(String codeId, Context mContext) {
        AdSlot adSlot = null;
        try {
            if (!TextUtils.isEmpty(codeId)) {
                // Splash images are requested at the full screen width and height that ScreenUtils
                // reports.
                adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true)
                        .setImageAcceptedSize(ScreenUtils.getScreenWidth(mContext), ScreenUtils.getScreenHeight(mContext))
                        .build();
            }
        } catch (Exception e) {
        }
        return adSlot;
    }
    
    public static AdSlot getNativeSlot(String codeId, int adCount, Context mContext) {
        AdSlot adSlot = null;
        try {
            if (!TextUtils.isEmpty(codeId)) {
                // The express width is the screen width passed through ScreenUtils.px2dp, minus
                // 28. For example, if px2dp returns 360, the width is 332. The image size is fixed
                // at 640 by 320.
                adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true)
                        .setAdCount(adCount).setExpressViewAcceptedSize(ScreenUtils.px2dp(mContext,
                                ScreenUtils.getScreenWidth(mContext)) - 28, 0.0F).setImageAcceptedSize(640, 320).build();
            }
        } catch (Exception e) {
            // Build failures here are logged as warnings and null is returned, while the splash
            // builder swallows them silently.
            Log.w(StringDecoder.decode(""),
                    StringDecoder.decode(""), e);
        }
        return adSlot;
    }
    
    public static AdSlot getInterstitialSlot(String codeId, int adCount, Context mContext) {
        AdSlot adSlot = null;
        try {
            if (!TextUtils.isEmpty(codeId)) {
                // Interstitial requests use a fixed 600 by 600 image size whatever the screen.
                adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(adCount)
                        .setImageAcceptedSize(600, 600).build();
            }
        } catch (Exception e) {
            Log.w(StringDecoder.decode(""),
                    StringDecoder.decode(""), e);
        }
        return adSlot;
    }
    
}
