/*
 * Holds consent and locker timing settings whose JSON keys differ from the field names;
 * natureProtectTime sits behind a getter and setter.
 */
package com.b.common.bean;

import com.vallelia.cleaner.StringDecoder;
import com.re.co.b.AbsConfigBean;

import com.google.gson.annotations.SerializedName;

public class RulesMatchConfig extends AbsConfigBean {

    @SerializedName("AutoAgreeMinutes")
    public long autoAgreeTime = 2460L;
    @SerializedName("AutoAgreeEnable")
    public boolean autoAgreeEnable = true;

    @SerializedName("NatureLockerEnable")
    public boolean natureLockerEnable = true;

    /**
     * No initializer, so 0 until JSON or setNatureProtectTime sets it.
     */
    @SerializedName("NatureProtectTime")
    private long natureProtectTime;

    public long getNatureProtectTime() {
        return natureProtectTime;
    }

    public void setNatureProtectTime(long natureProtectTime) {
        this.natureProtectTime = natureProtectTime;
    }


    /**
     * Joins two decoded pieces around natureProtectTime and autoAgreeTime, ending with a brace;
     * both booleans are left out.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") +
                natureProtectTime + StringDecoder.decode("") +
                autoAgreeTime + '}';
    }
}
