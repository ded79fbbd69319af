package com.lanrenor.lib_coin.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import dl.log.LogUtils;

/**
 * Only logs the start and end of the coin layout sequence. It changes no state.
 */
public final class AnimationLogListener extends AnimatorListenerAdapter {
    AnimationLogListener() {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        LogUtils.log("kitt", "");
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        LogUtils.log("kitt", "");
    }
}
