package com.lanrenor.lib_coin.sub_adhelper;

/** Told by AdHelperPresenterImpl about the reward videos AdHelper plays and their report to the coin server. */
public interface AdHelperListener {
    void onReward();

    void onRewardClose(boolean rewardOk);

    void onReportSucc(AdReportResult ret);

    void onReportFailed();
}
