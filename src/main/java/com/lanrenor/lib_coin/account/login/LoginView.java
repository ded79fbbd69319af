package com.lanrenor.lib_coin.account.login;

import com.lanrenor.lib_coin.core.mvp.MvpView;

/** A login screen: shows the money a new login gets. */
public interface LoginView extends MvpView {
    void onMoneyGet(String m);
}
