package com.privitro.common.bean;

/**
 * One ad source of a placement's waterfall, as the synced ad config lists it.
 */
public class ItemBean {

    private String id;
    private String adTypeId;
    private int layer;
    private String cType;
    private String name;
    private String rType;
    private String idType;
    private String pmId;
    private int cpm;
    private int cpmLevel;
    private int mixPrice;
    private int price;
    private String realEcpm;

    public String getId() {
        return id;
    }

    public String getAdTypeId() {
        return adTypeId;
    }

    public int getLayer() {
        return layer;
    }

    public String getCType() {
        return cType;
    }

    public String getName() {
        return name;
    }

    public String getrType() {
        return rType;
    }

    public String getIdType() {
        return idType;
    }

    public String getPmId() {
        return pmId;
    }

    public int getCpm() {
        return cpm;
    }

    public int getCpmLevel() {
        return cpmLevel;
    }

    public int getMixPrice() {
        return mixPrice;
    }

    public int getPriceOr0() {
        return Math.max(price, 0);
    }

    public String getRealEcpm() {
        return realEcpm;
    }

    public void setRealEcpm(String realEcpm) {
        this.realEcpm = realEcpm;
    }
}
