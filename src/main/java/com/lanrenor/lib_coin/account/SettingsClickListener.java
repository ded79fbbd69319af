/*
 * Shared click handler that sends the app navigator to the account settings deep link when the
 * settings button is tapped.
 */
package com.lanrenor.lib_coin.account;

import android.view.View;

import com.lanrenor.lib_coin.CoinNavigator;

final class SettingsClickListener implements View.OnClickListener {
    public final static SettingsClickListener INSTANCE = new SettingsClickListener();

    @Override
    public final void onClick(View v) {
        CoinNavigator.Companion.getInstance().navigate("appscheme://m.vendor.example/account/settings");
    }

}
