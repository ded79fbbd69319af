/*
 * Draws the sun's path across the day as a 135° arc along the top of a circle. The drawing has a
 * dashed outline and a dashed baseline along the arc's chord, a faint filled segment up to the
 * sun, a solid arc over the part already travelled, and a sun icon at the current point.
 * setTimeRange stores start and end as minutes of the day, and onMeasure sizes the view and the
 * arc bounds from the width. animateSun maps the current time onto the arc and animates pointX,
 * pointY, sweepAngle and animatedDistance, which onDraw reads on each frame.
 */
package com.melnovio.weather.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.app.common.util.DisplayUtil;
import com.melnovio.weather.R;

import java.util.Calendar;
import java.util.TimeZone;

public class SunView extends View {
    private static final int SUN_COLOR = Color.parseColor("#33B0FF");

    private int arcWidth;
    private int arcHeight;
    private float strokeWidth;
    private int padding;
    private float animatedDistance; // 当前动画 Path 运动的弧长距离

    private Paint paint;
    private Path arcPath;
    private RectF arcBounds;
    private PathMeasure pathMeasure;
    private float pointX = 0f, pointY = 0f;
    private final float[] posTan = new float[2]; // 用于返回路径中某一点的切线方向
    private float sweepAngle; // arc的角度
    private Drawable sunIcon;
    private PorterDuffXfermode clearMode;
    private PathEffect dashEffect;

    private int startMinutes;
    private int endMinutes;

    public SunView(Context context) {
        this(context, null);
    }

    public SunView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SunView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    private void initResources() {
        paint = new Paint();
        paint.setColor(SUN_COLOR);
        paint.setAntiAlias(true);

        arcPath = new Path();
        arcBounds = new RectF();

        strokeWidth = DisplayUtil.dp(1);
        padding = DisplayUtil.dp(16);
        sunIcon = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_sun, null);
        if (sunIcon != null) {
            sunIcon.setBounds(0, 0, 80, 80);
        }
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        dashEffect = new DashPathEffect(new float[]{DisplayUtil.dp(3), DisplayUtil.dp(3) * 2}, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(SUN_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAlpha(255);
        // The arc starts at 202.5° (upper left), and sweepAngle grows with the sun's progress to
        // form the solid travelled part.
        canvas.drawArc(arcBounds, 22.5f + 180, sweepAngle, false, paint);
        paint.setAlpha(20);

        // filled arc, cleared to the right of the sun's current x position
        int save = canvas.saveLayer(arcBounds.left, arcBounds.top, arcBounds.right, arcBounds.top + arcBounds.height() / 2 - 20, null, Canvas.ALL_SAVE_FLAG);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawArc(arcBounds, 22.5f + 180, 135f, false, paint);
        paint.setXfermode(clearMode);
        canvas.drawRect(pointX, arcBounds.top, arcBounds.right, arcBounds.top + arcBounds.height() / 2 - 20, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(save);
        paint.setColor(SUN_COLOR);
        paint.setPathEffect(dashEffect);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(arcBounds, 22.5f + 180, 135f, false, paint);
        // Baseline along the bottom padding edge, which onMeasure places level with the chord's
        // ends.
        canvas.drawLine(padding, getMeasuredHeight() - padding, getMeasuredWidth() - padding, getMeasuredHeight() - padding, paint);
        paint.setPathEffect(null);
        for (int i = 2; i >= 0; i--) {
            int save1 = canvas.save();
            // Icon bounds are 80×80, so shifting by 40 centres it on the sun point and rotating
            // about (40, 40) spins it in place. The angle in degrees equals the distance travelled
            // in pixels.
            canvas.translate(pointX - 40, pointY - 40);
            canvas.rotate(animatedDistance, 40, 40);
            sunIcon.draw(canvas);
            canvas.restoreToCount(save1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // arcWidth is the chord of the 135° arc, so r = (arcWidth/2)/cos 22.5°, and arcHeight = r
        // − (arcWidth/2)·tan 22.5° is how far the arc rises above the chord. With arcWidth 400: r
        // = 200/0.924 → 216 and arcHeight = 216 − 82.8 → 133.
        arcWidth = MeasureSpec.getSize(widthMeasureSpec) - padding * 2;
        double angle = Math.toRadians(22.5f);
        int cos = (int) (arcWidth / 2 / Math.cos(angle));
        int r = cos;
        arcHeight = (int) (r - arcWidth / 2 * Math.tan(angle));

        setMeasuredDimension(MeasureSpec.makeMeasureSpec(arcWidth + padding * 2, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(arcHeight + padding * 2, MeasureSpec.EXACTLY));

        // Bounds cover the full circle of radius r, centred horizontally with its top at padding,
        // so only its top part lies inside the view.
        int l = getMeasuredWidth() / 2 - r;
        int t = padding + r - r;
        int b = padding + r + r;
        int right = getMeasuredWidth() / 2 + r;

        arcBounds.set(l, t, right, b);
    }

    public void setTimeRange(String start, String end) {
        startMinutes = parseMinutes(start);
        endMinutes = parseMinutes(end);
    }

    /**
     * Expects text such as "06:30", which gives 390; text without a colon or with non-numeric
     * parts throws.
     */
    public int parseMinutes(String timeStr) {
        String[] split = timeStr.split(":");
        return toMinutes(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
    }

    public int minutesOf(Calendar time) {
        return toMinutes(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
    }

    public int toMinutes(int hour, int minute) {
        return hour * 60 + minute;
    }

    /**
     * Reads the range from setTimeRange and arcBounds from onMeasure, so call it after both.
     */
    public void animateSun() {
        Calendar instance = Calendar.getInstance();
        int nowMinutes = minutesOf(instance);
        instance.setTimeZone(TimeZone.getDefault());
        // For example, start 06:00 (360), end 18:00 (1080) and now 12:00 (720) give a fraction of
        // 0.5 and 67.5° of arc. Times outside the range clamp to 0° or 135°.
        float fraction = (nowMinutes - startMinutes) * 1f / (endMinutes - startMinutes);
        float angleRange = fraction * 135f;
        if (angleRange > 135f) {
            angleRange = 135f;
        } else if (angleRange < 0) {
            angleRange = 0;
        }
        float[] pos = new float[2];
        this.arcPath = new Path();
        arcPath.arcTo(arcBounds, 22.5f + 180, angleRange, false);
        this.pathMeasure = new PathMeasure(this.arcPath, false);
        // Animates along the path's length with an overshoot interpolator; getPosTan pins
        // distances past the ends to the ends.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, pathMeasure.getLength());
        valueAnimator.setInterpolator(new OvershootInterpolator());
        valueAnimator.setDuration(3000L);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedDistance = (float) animation.getAnimatedValue();
                pathMeasure.getPosTan(animatedDistance, pos, posTan);
                pointX = pos[0];
                pointY = pos[1];
                // On this clockwise path the tangent at circle angle θ points at θ+90°, so atan2
                // gives θ−270°. Adding 67.5° yields θ−202.5°, the arc swept so far: 0 at the start
                // and 135 at the end.
                sweepAngle = (float) Math.toDegrees(Math.atan2(posTan[1], posTan[0])) + 67.5f;
                ViewCompat.postInvalidateOnAnimation(SunView.this);
            }
        });
        valueAnimator.start();
    }
}
