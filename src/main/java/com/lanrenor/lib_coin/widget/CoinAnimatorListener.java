/*
 * Listener that TabCoinView attaches to its Lottie view on each showCoins run. It carries the
 * view, the callback and the coin count that the later reset needs. Every event logs an empty
 * debug message, and only the end event does more.
 */
package com.lanrenor.lib_coin.widget;

import android.animation.Animator;

import app.device.AppLogger;
import dl.app.DelayedTask;

public final class CoinAnimatorListener implements Animator.AnimatorListener {
    final TabCoinView coinView;
    final TabCoinView.Callback callback;
    final int coinCount;

    @Override
    public void onAnimationStart(Animator animation) {
        AppLogger.debug("kitt", "");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AppLogger.debug("kitt", "");
        // Two seconds after the Lottie animation ends, HideCoinsAction reports the coin count,
        // resets the views and clears the animating flag.
        DelayedTask.Companion.post(2000L, new HideCoinsAction(this));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        AppLogger.debug("kitt", "");
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        AppLogger.debug("kitt", "");
    }

    CoinAnimatorListener(TabCoinView coinView, TabCoinView.Callback callback, int coinCount) {
        this.coinView = coinView;
        this.callback = callback;
        this.coinCount = coinCount;
    }
}
