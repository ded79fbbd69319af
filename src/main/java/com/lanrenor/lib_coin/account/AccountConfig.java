package com.lanrenor.lib_coin.account;

import com.google.gson.annotations.SerializedName;

/** The coin tab's configured parts. */
public final class AccountConfig {
    private AccountConfig() {
    }

    /** A banner: its picture and the page it opens. */
    public static final class Banner {
        @SerializedName("image") private String image;
        @SerializedName("link") private String link;

        public String imageUrl() {
            return image;
        }

        public String link() {
            return link;
        }
    }
}
