package com.lanrenor.lib_coin.sub_adhelper;

/** What an ad dialog is told by AdPresenter: the ad's outcome and the close countdown. */
public interface AdCallback {
    void onAdClose();

    void onAdCreateFail();

    void onAdCreateSucc();

    void onAdShow();

    /** Seconds left before close shows; 0 when the countdown is over. */
    void onCount(int count);
}
