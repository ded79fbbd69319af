package com.wx.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame around a dialog's ad: startMoveLine() runs a light line once along the frame's top edge.
 */
public class MoveLineFrameLayout extends FrameLayout {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineProgress = -1f;
    private ValueAnimator lineAnimator;

    public MoveLineFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(4f);
        setWillNotDraw(false);
    }

    public void startMoveLine() {
        if (lineAnimator != null) {
            lineAnimator.cancel();
        }
        lineAnimator = ValueAnimator.ofFloat(0f, 1f);
        lineAnimator.setDuration(1000L);
        lineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                lineProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        lineAnimator.start();
    }

    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (lineProgress < 0f || lineProgress >= 1f) {
            return;
        }
        float end = getWidth() * lineProgress;
        canvas.drawLine(Math.max(0f, end - getWidth() / 4f), 0f, end, 0f, linePaint);
    }

    protected void onDetachedFromWindow() {
        if (lineAnimator != null) {
            lineAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
