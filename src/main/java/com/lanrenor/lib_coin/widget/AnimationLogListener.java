/*
 * Animator listener attached to the coin-panel AnimatorSet in TabCoinView. On start and on end it
 * only writes an empty debug message under the "kitt" tag.
 */
package com.lanrenor.lib_coin.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.device.AppLogger;

public final class AnimationLogListener extends AnimatorListenerAdapter {
    AnimationLogListener() {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        AppLogger.debug("kitt", "");
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        AppLogger.debug("kitt", "");
    }
}
