package com.tools.lib.dataupdate.bean;

import com.google.gson.annotations.SerializedName;

public class SelfBean {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
