package com.lanrenor.lib_coin.account.login;

import android.view.View;

import com.lanrenor.lib_coin.CoinNavigator;

/**
 * A stateless shared instance that opens the privacy policy through the navigator.
 */
final class PrivacyClickListener implements View.OnClickListener {
    public static final PrivacyClickListener INSTANCE = new PrivacyClickListener();

    @Override
    public final void onClick(View it) {
        CoinNavigator.Companion.getInstance().openPrivacyPolicy();
    }

    PrivacyClickListener() {
    }
}
