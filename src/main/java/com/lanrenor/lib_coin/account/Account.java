package com.lanrenor.lib_coin.account;

import com.google.gson.annotations.SerializedName;

/** The coin server's account answers. */
public final class Account {
    private Account() {
    }

    /** A sign-in or its double: the coins it gave and the days signed in a row. */
    public static final class SignResult {
        @SerializedName("coin") private int coin;
        @SerializedName("days") private int days;

        public int getCoin() {
            return coin;
        }

        public int getDays() {
            return days;
        }
    }
}
