package com.privitro.common.config;

import java.util.HashSet;

/**
 * One analytics unit of AdAnalyticControlConfig: its switch, sample and event and property lists.
 */
public class AdUnit {

    private boolean enable;
    private int samplePercent;
    private boolean sampleHit;
    private HashSet<String> eventWhiteList;
    private HashSet<String> propertyBlackList;

    public boolean getEnable() {
        return enable;
    }

    public int getSamplePercent() {
        return samplePercent;
    }

    public boolean getSampleHit() {
        return sampleHit;
    }

    public void setSampleHit(boolean sampleHit) {
        this.sampleHit = sampleHit;
    }

    public HashSet<String> getEventWhiteList() {
        return eventWhiteList;
    }

    public void setEventWhiteList(HashSet<String> eventWhiteList) {
        this.eventWhiteList = eventWhiteList;
    }

    public HashSet<String> getPropertyBlackList() {
        return propertyBlackList;
    }

    public void setPropertyBlackList(HashSet<String> propertyBlackList) {
        this.propertyBlackList = propertyBlackList;
    }
}
