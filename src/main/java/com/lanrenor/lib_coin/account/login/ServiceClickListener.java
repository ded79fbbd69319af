package com.lanrenor.lib_coin.account.login;

import android.view.View;

import com.lanrenor.lib_coin.CoinNavigator;

/**
 * A stateless shared instance that opens the service terms through the navigator.
 */
final class ServiceClickListener implements View.OnClickListener {
    public static final ServiceClickListener INSTANCE = new ServiceClickListener();

    @Override
    public final void onClick(View it) {
        CoinNavigator.Companion.getInstance().openServiceTerms();
    }

    ServiceClickListener() {
    }
}
