package com.privitro;

import android.app.Application;

import com.privitro.common.bean.AdsBean;
import com.privitro.common.config.PriviTroConfig;
import com.privitro.sdk.AnalyticsConfigHolder;
import com.privitro.sdk.CloudConfigApplier;

/**
 * Reads the synced ad config and hands its parts to their holders.
 */
public final class AdConfigFetcher {

    public static void fetch(Application application) {
        PriviTroConfig.updateGlobalAdsConfig();
        AdsBean bean = PriviTroConfig.getAdsBean();
        if (bean == null) return;
        AnalyticsConfigHolder.setConfig(bean.getAnalyticControl());
        CloudConfigApplier.apply(bean.getCommonConfig());
    }
}
