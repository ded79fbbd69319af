/*
 * Click listener for WithDrawHistoryMyCoinView's go button. Each click invokes the stored launch
 * function and ignores the clicked view.
 */
package com.lanrenor.lib_coin.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class LaunchClickListener implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View it) {
        this.launch.invoke();
    }

    LaunchClickListener(Function0 launch) {
        this.launch = launch;
    }

    final Function0 launch;
}
