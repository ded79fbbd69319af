package com.n.notify.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that draws a ripple ring spreading out from its centre behind its children.
 */
public class RippleView extends FrameLayout {
    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rippleMaxAlpha = 0xFF;
    private float rippleProgress = -1f;
    private ValueAnimator rippleAnimator;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setColor(int color) {
        ripplePaint.setColor(color);
    }

    public void setRippleMaxAlpha(int alpha) {
        rippleMaxAlpha = alpha;
    }

    public void startRipple() {
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        rippleAnimator = ValueAnimator.ofFloat(0f, 1f);
        rippleAnimator.setDuration(1500L);
        rippleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                rippleProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        rippleAnimator.start();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rippleProgress < 0f) {
            return;
        }
        ripplePaint.setAlpha((int) (rippleMaxAlpha * (1f - rippleProgress)));
        float radius = Math.min(getWidth(), getHeight()) / 2f * rippleProgress;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ripplePaint);
    }

    protected void onDetachedFromWindow() {
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
