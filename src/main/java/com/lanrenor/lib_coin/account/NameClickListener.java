/*
 * Shared click handler for the name label that starts the global user session's login flow.
 */
package com.lanrenor.lib_coin.account;

import android.view.View;

import com.lanrenor.lib_coin.UserSession;

final class NameClickListener implements View.OnClickListener {
    public final static NameClickListener INSTANCE = new NameClickListener();

    @Override
    public final void onClick(View v) {
        UserSession.session.login();
    }

}
