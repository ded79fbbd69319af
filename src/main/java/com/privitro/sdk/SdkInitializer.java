/*
 * Starts the ad mediation SDK once per process. init delegates to initSdk, which checks a static
 * flag, initializes GMMediationAdSdk with the config from buildConfig, sets the flag and registers
 * an empty config-load callback. The callBackUrl argument becomes the app id and packageName the
 * app name. Personal-ad limiting is not fixed in the config but read from AdPolicyConfig whenever
 * the SDK asks.
 */
package com.privitro.sdk;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

/**
 * 广告SDK初始化。
 * <p>
 * 保证SDK只被初始化一次。
 * 外部可以通过 {@link #init(Context, String, String)} 方法触发SDK初始化。
 */
public class SdkInitializer {
    /**
     * Only ever set to true, and only after initialize returns.
     */
    private static boolean initialized;

    public static void init(Context context, String callBackUrl, String packageName) {
        initSdk(context, callBackUrl, packageName);
    }

    /**
     * 初始化广告SDK，确保只执行一次。
     * <p>
     * 通过调用 {@link GMMediationAdSdk#initialize(Context, GMAdConfig)} 进行初始化，
     * 并注册配置加载回调。
     * @param context 应用上下文
     */
    private static void initSdk(Context context, String callBackUrl, String packageName) {
        if (!initialized) {
            // If initialize throws, the flag stays false and a later init call tries again.
            GMMediationAdSdk.initialize(context, buildConfig(callBackUrl, packageName));
            initialized = true;
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                }
            });
        }
    }

    /**
     * 构建广告SDK配置。
     *
     * @return 配置好的广告SDK配置对象
     */
    public static GMAdConfig buildConfig(String callBackUrl, String packageName) {
        // Public so a config can be built without starting the SDK. Each call returns a new
        // builder result with debug and network test mode turned off.
        return new GMAdConfig.Builder()
                .setAppId(callBackUrl)
                .setAppName(packageName)
                .setDebug(false)
                .setOpenAdnTest(false)
                .setPangleOption(new GMPangleOption.Builder()
                                //设置是否付费用户：true/是付费用户，false/非付费用户
                                .setIsPaid(false)
                                .setTitleBarTheme(1)
                                .setAllowShowNotify(true)
                                .setAllowShowPageWhenScreenLock(true)
                                .setDirectDownloadNetworkType(4, 2, 3, 5, 1)
                                .setIsUseTextureView(true)
                                .setNeedClearTaskReset()
                                .build())
                .setPrivacyConfig(new GMPrivacyConfig() {
                    // Queried through this callback rather than captured once, so a later change
                    // in AdPolicyConfig can reach the SDK.
                    @Override
                    public boolean isLimitPersonalAds() {
                        // true：限制广告个性化展示；false：不限制广告个性化展示
                        return AdPolicyConfig.isLimitPersonalAds();
                    }
                })
                .build();
    }
}
