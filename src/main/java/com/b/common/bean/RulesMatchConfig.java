package com.b.common.bean;

import com.vallelia.cleaner.StringDecoder;
import com.re.co.b.AbsConfigBean;

import zw.annotation.FieldAlias;

public class RulesMatchConfig extends AbsConfigBean {

    @FieldAlias("AutoAgreeMinutes")
    public long autoAgreeTime = 2460L;
    @FieldAlias("AutoAgreeEnable")
    public boolean autoAgreeEnable = true;

    @FieldAlias("NatureLockerEnable")
    public boolean natureLockerEnable = true;

    @FieldAlias("NatureProtectTime")
    private long natureProtectTime;

    public long getNatureProtectTime() {
        return natureProtectTime;
    }

    public void setNatureProtectTime(long natureProtectTime) {
        this.natureProtectTime = natureProtectTime;
    }


    @Override
    public String toString() {
        return StringDecoder.decode("") +
                natureProtectTime + StringDecoder.decode("") +
                autoAgreeTime + '}';
    }
}
