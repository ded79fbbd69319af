package com.privitro.common.config;

/**
 * The ad policy part of the synced ad config.
 */
public class AdCommonCloudConfig {

    private PersonalRecommend personalRecommend;
    private SecondDownload secondDownload;
    private ClickArea clickArea;

    public PersonalRecommend getPersonalRecommend() {
        return personalRecommend;
    }

    public SecondDownload getSecondDownload() {
        return secondDownload;
    }

    public ClickArea getClickArea() {
        return clickArea;
    }
}
