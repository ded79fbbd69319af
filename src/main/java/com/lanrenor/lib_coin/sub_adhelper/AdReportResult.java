package com.lanrenor.lib_coin.sub_adhelper;

import com.blankj.utilcode.util.ToastUtils;

/** The coin server's answer to a watched reward video: the coins it paid. */
public final class AdReportResult {
    private final String key;
    private final long coin;

    public AdReportResult(String key, long coin) {
        this.key = key;
        this.coin = coin;
    }

    public String getKey() {
        return key;
    }

    public long getCoin() {
        return coin;
    }

    /** The listener took the answer: the user is told the coins. */
    public void onReported() {
        if (coin > 0) {
            ToastUtils.showShort("获得" + coin + "金币");
        }
    }
}
