package com.privitro.common.config;

import com.google.gson.reflect.TypeToken;
import com.privitro.common.bean.AdsBean;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.vallelia.cleaner.StringDecoder;

import app.config3.SyncManager;

/**
 * The ad config in use, read from the synced config files.
 */
public final class PriviTroConfig {
    private static volatile AdsBean adsBean;

    public static AdsBean getAdsBean() {
        return adsBean;
    }

    public static String getAdConfigVersion() {
        AdsBean bean = adsBean;
        return bean == null ? null : bean.getVersion();
    }

    /**
     * Reads the synced ad config (its file name is hidden like the other synced names) and fills the
     * load parameters of each ad kind.
     */
    public static synchronized void updateGlobalAdsConfig() {
        AdsBean bean = SyncManager.getInstance(AppProxy.getApplication()).readJson(StringDecoder.decode(""), new TypeToken<AdsBean>() {
        }.getType());
        if (bean == null) return;
        adsBean = bean;
        if (bean.getNativeConfigs() != null) ParametersConfig.nativeConfigs.putAll(bean.getNativeConfigs());
        if (bean.getInterstitialConfigs() != null) ParametersConfig.interstitialConfigs.putAll(bean.getInterstitialConfigs());
        if (bean.getSplashConfigs() != null) ParametersConfig.splashConfigs.putAll(bean.getSplashConfigs());
    }
}
