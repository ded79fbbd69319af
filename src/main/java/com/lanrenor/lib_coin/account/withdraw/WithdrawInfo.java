package com.lanrenor.lib_coin.account.withdraw;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The withdraw screen's data: the balance, today's coins and the items. */
public final class WithdrawInfo {
    @SerializedName("summary") private String summary;
    @SerializedName("coin") private long coin;
    @SerializedName("today_coin") private long cash;
    @SerializedName("items") private List<WithdrawItem> items = new ArrayList<>();

    public String getSummary() {
        return summary;
    }

    public long getCoin() {
        return coin;
    }

    /** Today's coins. */
    public long getCash() {
        return cash;
    }

    public List<WithdrawItem> getItems() {
        return items;
    }
}
