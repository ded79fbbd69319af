package com.lanrenor.lib_coin.account.login;

import android.view.View;

import com.lanrenor.lib_coin.CoinNavigator;

/**
 * A stateless shared instance that opens the privacy policy through the navigator.
 */
final class ForcePrivacyClickListener implements View.OnClickListener {
    public static final ForcePrivacyClickListener INSTANCE = new ForcePrivacyClickListener();

    @Override
    public final void onClick(View it) {
        CoinNavigator.Companion.getInstance().openPrivacyPolicy();
    }

    ForcePrivacyClickListener() {
    }
}
