package com.lanrenor.lib_coin.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/** A point on the quadratic Bézier curve from start to end through the control point. */
public final class CoinPathEvaluator implements TypeEvaluator<PointF> {
    private final PointF control;

    public CoinPathEvaluator(PointF control) {
        this.control = control;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float u = 1 - t;
        return new PointF(u * u * start.x + 2 * u * t * control.x + t * t * end.x,
                u * u * start.y + 2 * u * t * control.y + t * t * end.y);
    }
}
