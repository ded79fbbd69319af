/*
 * Holds click-monitoring settings that Gson fills from JSON, with the keys fixed by the
 * SerializedName annotations. The class has no logic beyond plain accessors and a toString that
 * joins every field.
 */
package com.privitro.common.config;

import com.vallelia.cleaner.StringDecoder;

import java.util.HashSet;

import com.google.gson.annotations.SerializedName;

public class AdClickMonitoringControlConfig {
    
    /**
     * When a key is missing from the JSON, the primitive fields keep their defaults: 0 for numbers
     * and false for enable.
     */
    @SerializedName("timeInterval")
    private long timeInterval;
    @SerializedName("clickUpperLimit")
    private int clickUpperLimit;
    @SerializedName("penaltyType")
    private int penaltyType;
    @SerializedName("enable")
    private boolean enable;
    /**
     * The JSON key "placementList" fills this field, so renaming the field or its accessors does
     * not change the wire format. A missing key leaves the field null.
     */
    @SerializedName("placementList")
    private HashSet<String> itemList;
    
    public long getTimeInterval() {
        return timeInterval;
    }
    
    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }
    
    public int getClickUpperLimit() {
        return clickUpperLimit;
    }
    
    public void setClickUpperLimit(int clickUpperLimit) {
        this.clickUpperLimit = clickUpperLimit;
    }
    
    public int getPenaltyType() {
        return penaltyType;
    }
    
    public void setPenaltyType(int penaltyType) {
        this.penaltyType = penaltyType;
    }
    
    public boolean isEnable() {
        return enable;
    }
    
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
    
    public HashSet<String> getItemList() {
        return itemList;
    }
    
    public void setItemList(HashSet<String> itemList) {
        this.itemList = itemList;
    }
    
    @Override
    public String toString() {
        // itemList prints through HashSet.toString, so the order of its elements is not stable
        // between runs, and a null set prints as "null".
        return StringDecoder.decode("") + enable + StringDecoder.decode("") + clickUpperLimit +
                StringDecoder.decode("") + timeInterval + StringDecoder.decode("") + penaltyType +
                StringDecoder.decode("") + itemList + "}";
    }
    
}
