package com.lanrenor.lib_coin.luck;

import com.google.gson.annotations.SerializedName;

/** A card's detail (/luck/detail): its prize coins, the small card's, the double and the user's total. */
public final class LuckResult {
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String imageUrl;
    @SerializedName("coins")
    private long coins;
    @SerializedName("small_coins")
    private long smallCoins;
    @SerializedName("double_coin")
    private long doubleCoin;
    @SerializedName("total_coin")
    private long totalCoin;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getCoins() {
        return coins;
    }

    public long getSmallCoins() {
        return smallCoins;
    }

    public long getDoubleCoin() {
        return doubleCoin;
    }

    public long getTotalCoin() {
        return totalCoin;
    }
}
