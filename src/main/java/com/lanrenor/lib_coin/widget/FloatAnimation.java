package com.lanrenor.lib_coin.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/** A floating coin's bob: up and back down by a fifth of its height in each cycle. */
public final class FloatAnimation extends Animation {
    private float height;

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        t.getMatrix().setTranslate(0, (float) -Math.sin(Math.PI * interpolatedTime) * height / 5f);
    }
}
