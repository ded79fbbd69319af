package com.lanrenor.lib_coin.account.withdraw;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One withdraw item: status 1 can be withdrawn now (2 locked, 3 too few coins, 4 used); money in
 * cents; lock state 1 until its sign-in days are reached; the remarks are its conditions.
 */
public final class WithdrawItem {
    @SerializedName("id") private int id;
    @SerializedName("name") private String name = "";
    @SerializedName("res") private String res = "";
    @SerializedName("money") private long money;
    @SerializedName("category") private int category;
    @SerializedName("status") private int status;
    @SerializedName("lock_state") private Integer lockState;
    @SerializedName("remarks") private List<String> remarks = new ArrayList<>();
    @SerializedName("button_text") private String buttonText;
    @SerializedName("link") private String link = "";

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRes() {
        return res;
    }

    public long getMoney() {
        return money;
    }

    public int getCategory() {
        return category;
    }

    public int getStatus() {
        return status;
    }

    public Integer getLockState() {
        return lockState;
    }

    public List<String> getRemarks() {
        return remarks;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getLink() {
        return link;
    }

    @Override
    public String toString() {
        return "WithdrawItem " + id + " " + name + " status=" + status;
    }
}
