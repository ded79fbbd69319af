package com.lanrenor.lib_coin.account.model;

/** One cell of the coin card: a title and its value (my coins, today's coins, the money). */
public final class BannerItem {
    private final String title;
    private final String value;

    public BannerItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
