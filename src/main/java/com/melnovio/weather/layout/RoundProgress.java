/*
 * Draws a horizontal pill-shaped progress bar: a faint full-width track and a solid filled part in
 * the same color, both rounded with half the bar height as the corner radius. onMeasure fixes the
 * track rectangle. The setters store progress, max and color and call invalidate, and onDraw works
 * out the filled width from progress/max on every frame.
 */
package com.melnovio.weather.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.app.common.util.DisplayUtil;

public class RoundProgress extends View {

    private RectF backgroundRect = new RectF();
    private RectF progressRect = new RectF();
    private Paint paint;
    private float progress;
    private float max;
    @ColorInt
    private int progressColor;

    public RoundProgress(Context context) {
        this(context, null);
    }

    public RoundProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
        initPaint();
    }

    private void initDefaults() {
        this.progress = 0f;
        this.max = 100f;
        this.progressColor = Color.BLACK;
    }

    private void initPaint() {
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public float getMax() {
        return max;
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = backgroundRect.height() / 2;
        // setColor resets alpha to the color's own value, so the track alpha of 40 must be set
        // after it and put back to 255 before the filled part.
        paint.setColor(progressColor);
        paint.setAlpha(40);
        canvas.drawRoundRect(backgroundRect, radius, radius, paint);
        paint.setAlpha(255);
        // Filled width is the track width scaled by progress/max; for example, a 200 px track with
        // progress 30 and max 100 gives 60 px.
        progressRect.set(backgroundRect.left, backgroundRect.top,
                backgroundRect.left + backgroundRect.width() * progress / max,
                backgroundRect.bottom);

        // too short for a rounded bar: draw a single dot instead
        if (progressRect.width() < radius * 2) {
            canvas.drawCircle(progressRect.left + radius, progressRect.top + radius, radius, paint);
        } else {
            canvas.drawRoundRect(progressRect, radius, radius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int padding = DisplayUtil.dp(2);
        // Track is inset 2 dp on every side from the measured size, so the radius in onDraw comes
        // from this inset height.
        backgroundRect.set(padding, padding, getMeasuredWidth() - padding, getMeasuredHeight() - padding);
    }

    public void setMax(float max) {
        // Non-positive values are ignored, which keeps max usable as the divisor in onDraw.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Only the upper bound is clamped, to the current max.
        if (progress > getMax()) {
            this.progress = getMax();
        }
        invalidate();
    }

    public void setProgressBackgroundColor(@ColorInt int progressColor) {
        invalidate();
    }

    public void setProgressColor(@ColorInt int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }
}
