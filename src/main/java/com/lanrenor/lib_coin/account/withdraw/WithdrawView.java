package com.lanrenor.lib_coin.account.withdraw;

import com.lanrenor.lib_coin.core.mvp.MvpView;

/** The withdraw screen as WithdrawPresenter sees it. */
public interface WithdrawView extends MvpView {
    void onLoadStart();

    void onLoadEnd();

    void onLoadSucc(WithdrawInfo info);

    void onWithDrawSucc(WithdrawItem item);
}
