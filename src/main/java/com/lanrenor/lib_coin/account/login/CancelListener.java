package com.lanrenor.lib_coin.account.login;

import android.content.DialogInterface;

import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;

import kotlin.TuplesKt;

/**
 * Records fromi=2 with steps=2 when the login dialog is cancelled. A plain dismiss does not
 * trigger it.
 */
final class CancelListener implements DialogInterface.OnCancelListener {
    public static final CancelListener INSTANCE = new CancelListener();

    @Override
    public final void onCancel(DialogInterface it) {
        AnalyticsProvider.getAnalytics().recordEvent("analytics_login_step", TuplesKt.to("fromi", 2), TuplesKt.to("steps", 2));
    }

    CancelListener() {
    }
}
