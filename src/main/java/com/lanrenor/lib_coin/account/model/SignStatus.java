package com.lanrenor.lib_coin.account.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The sign-in card: status 1 can sign, 2 can double, 3 done today; the days and the streak. */
public final class SignStatus {
    @SerializedName("status") private int status;
    @SerializedName("days") private int days;
    @SerializedName("tip_days") private int tipDays;
    @SerializedName("current_index") private int currentIndex;
    @SerializedName("tomorrow_coins") private long tomorrowCoins;
    @SerializedName("reminder") private boolean reminder;
    @SerializedName("items") private List<SignDayItem> items = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public int getDays() {
        return days;
    }

    public int getTipDays() {
        return tipDays;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public long getTomorrowCoins() {
        return tomorrowCoins;
    }

    public boolean isReminder() {
        return reminder;
    }

    public List<SignDayItem> getItems() {
        return items;
    }
}
