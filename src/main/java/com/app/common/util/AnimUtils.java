package com.app.common.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class AnimUtils {

    /**
     * moves the view up and down through the given offsets, without end
     */
    public static ObjectAnimator bounce(View view, float... offsets) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, offsets);
        animator.setDuration(300);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }
}
