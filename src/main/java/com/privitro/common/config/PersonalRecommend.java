package com.privitro.common.config;

public class PersonalRecommend {

    private boolean enableUserFunction;
    private int samplePercent;

    public boolean getEnableUserFunction() {
        return enableUserFunction;
    }

    public int getSamplePercent() {
        return samplePercent;
    }
}
