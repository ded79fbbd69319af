package com.lanrenor.lib_coin.widget;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/** Turns the wrapped drawable (a light behind a coin dialog) slowly round. */
public final class CircleDrawable extends DrawableWrapper {
    private static final long TURN_MS = 8000L;

    public CircleDrawable(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas) {
        float degrees = (System.currentTimeMillis() % TURN_MS) * 360f / TURN_MS;
        int save = canvas.save();
        canvas.rotate(degrees, getBounds().exactCenterX(), getBounds().exactCenterY());
        super.draw(canvas);
        canvas.restoreToCount(save);
        invalidateSelf();
    }
}
