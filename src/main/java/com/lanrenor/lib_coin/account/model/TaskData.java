package com.lanrenor.lib_coin.account.model;

import com.google.gson.annotations.SerializedName;

/** One task: type 1 opens its link, type 2 is claimed from the coin server; done for today or not. */
public final class TaskData {
    @SerializedName("id") private long id;
    @SerializedName("title") private String title = "";
    @SerializedName("coins") private long coins;
    @SerializedName("type") private int type;
    @SerializedName("url") private String url = "";
    @SerializedName("done") private boolean done;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getCoins() {
        return coins;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDone() {
        return done;
    }
}
