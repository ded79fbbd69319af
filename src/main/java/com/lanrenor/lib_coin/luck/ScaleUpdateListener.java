/*
 * Copies a ValueAnimator's current float value to a view's X and Y scale on each frame, so the
 * view grows and shrinks evenly. LuckDetailActivity.popView uses it for its pulse.
 */
package com.lanrenor.lib_coin.luck;

import android.animation.ValueAnimator;
import android.view.View;

final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        // A value that is not a Float becomes null, and that frame is skipped rather than failing
        // on the cast.
        Number floatValue = (Float) (!(animatedValue instanceof Float) ? null : animatedValue);
        if (floatValue != null) {
            float floatValue2 = floatValue.floatValue();
            this.view.setScaleX(floatValue2);
            this.view.setScaleY(floatValue2);
        }
    }

    ScaleUpdateListener(View view) {
        this.view = view;
    }
}
