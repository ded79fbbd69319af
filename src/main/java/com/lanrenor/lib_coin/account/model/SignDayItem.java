package com.lanrenor.lib_coin.account.model;

import com.google.gson.annotations.SerializedName;

/** One day of the seven-day sign-in: status 1 can sign, 2 can double, none otherwise. */
public final class SignDayItem {
    @SerializedName("day_index") private int dayIndex;
    @SerializedName("coins") private long coins;
    @SerializedName("extra_coins") private long extraCoins;
    @SerializedName("received") private boolean received;
    @SerializedName("status") private Integer status;

    public int getDayIndex() {
        return dayIndex;
    }

    public long getCoins() {
        return coins;
    }

    public long getExtraCoins() {
        return extraCoins;
    }

    public boolean isReceived() {
        return received;
    }

    public Integer getStatus() {
        return status;
    }
}
