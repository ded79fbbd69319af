package com.lanrenor.lib_coin.luck;

import com.google.gson.annotations.SerializedName;

/** Coins paid for a claim or a double (/luck/claim, /luck/double), and the user's total after it. */
public final class LuckReward {
    @SerializedName("coin")
    private long coin;
    @SerializedName("total_coin")
    private long totalCoin;

    public long getCoin() {
        return coin;
    }

    public long getTotalCoin() {
        return totalCoin;
    }
}
