package com.lanrenor.lib_coin.luck;

import com.lanrenor.lib_coin.core.mvp.MvpView;
import com.privitro.sdk.IDoRewardAd;

/** The scratch card screen. */
public interface LuckDetailView extends MvpView {
    void onLoadSucc(LuckResult result);

    void onFinish();

    void onRewardGet(LuckResult result, LuckReward reward);

    void onRewardFail();

    void onDoubleSucc(LuckResult result, LuckReward reward, IDoRewardAd ad);

    void onDoubleFail();
}
