package com.tools.amap.bean;

public class LocationIPDataBean {
    private String status;
    private String infocode;
    private String adcode;
    private String province;
    private String city;

    public String getStatus() {
        return status;
    }

    public String getInfocode() {
        return infocode;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
