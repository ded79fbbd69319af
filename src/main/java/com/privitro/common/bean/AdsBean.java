package com.privitro.common.bean;

import com.privitro.common.config.AdAnalyticControlConfig;
import com.privitro.common.config.AdCommonCloudConfig;

import java.util.Map;

/**
 * The synced ad config: its version, each placement's config, each placement's load parameters
 * by ad kind, the analytics sampling and the ad policy.
 */
public class AdsBean {

    private String version;
    private Map<String, ConfigBean> adBeans;
    private Map<String, ParameterBean> nativeConfigs;
    private Map<String, ParameterBean> interstitialConfigs;
    private Map<String, ParameterBean> splashConfigs;
    private AdAnalyticControlConfig analyticControl;
    private AdCommonCloudConfig commonConfig;

    public String getVersion() {
        return version;
    }

    public ConfigBean getAdBean(String placement) {
        return adBeans == null ? null : adBeans.get(placement);
    }

    public Map<String, ParameterBean> getNativeConfigs() {
        return nativeConfigs;
    }

    public Map<String, ParameterBean> getInterstitialConfigs() {
        return interstitialConfigs;
    }

    public Map<String, ParameterBean> getSplashConfigs() {
        return splashConfigs;
    }

    public AdAnalyticControlConfig getAnalyticControl() {
        return analyticControl;
    }

    public AdCommonCloudConfig getCommonConfig() {
        return commonConfig;
    }
}
