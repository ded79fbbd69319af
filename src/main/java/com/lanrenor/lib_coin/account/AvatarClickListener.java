/*
 * Shared click handler that starts the global user session's login flow when the avatar is tapped.
 */
package com.lanrenor.lib_coin.account;

import android.view.View;

import com.lanrenor.lib_coin.UserSession;

final class AvatarClickListener implements View.OnClickListener {
    public final static AvatarClickListener INSTANCE = new AvatarClickListener();

    @Override
    public final void onClick(View v) {
        UserSession.session.login();
    }
}
