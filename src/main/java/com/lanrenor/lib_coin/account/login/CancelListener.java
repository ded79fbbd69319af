package com.lanrenor.lib_coin.account.login;

import android.content.DialogInterface;

import com.rallebex.lib.app_proxy.analytics.AnalyticsProxy;

import dl.lang.MapUtils;

/**
 * Records fromi=2 with steps=2 when the login dialog is cancelled. A plain dismiss does not
 * trigger it.
 */
final class CancelListener implements DialogInterface.OnCancelListener {
    public static final CancelListener INSTANCE = new CancelListener();

    @Override
    public final void onCancel(DialogInterface it) {
        AnalyticsProxy.get().recordEvent("analytics_login_step", MapUtils.pair("fromi", 2), MapUtils.pair("steps", 2));
    }

    CancelListener() {
    }
}
