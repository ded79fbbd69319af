/*
 * Draws a circular progress indicator. It paints a filled inner circle, a full background ring
 * around it, and a progress arc on the ring sized by progress. The constructor reads the sizes and
 * colours once from the TasksCompletedView styleable, then builds paints from them. This is why
 * initAttrs must run before initPaints. setProgress stores the fraction and requests a redraw,
 * which recomputes everything from the current view size.
 */
package com.lanrenor.lib_coin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanrenor.lib_coin.R;

import com.privitro.utils.DimenUtils;

/**
 * progress bar(circular).
 */
public class CompletedView2 extends View {
    /**
     * Drawing paints
     */
    private Paint circlePaint;
    private Paint bgPaint, progressPaint;
    /**
     * Arc rendering area    圆弧的矩形区域
     */
    private RectF arcRect = new RectF();
    /**
     * Attribute configuration
     */
    private float radius;          //半径
    private float strokeWidth;      //画笔宽度
    private int ringColor;      //颜色
    private int circleColor;
    private int ringBgColor;
    /**
     * Operation coordinate attribute
     */
    private int centerX, centerY;
    /**
     * Used as a fraction of a full turn; 0.25 sweeps 90 degrees.
     */
    private float progress;
    /**
     * The ring's centerline sits half a stroke outside radius, so its inner edge touches the
     * filled circle. For example, radius 22dp and stroke 3dp give arcRadius 23.5dp, and the ring
     * spans 22dp to 25dp.
     */
    private float arcRadius;    //计算属性

    public CompletedView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);  //初始化属性值
        // Must follow initAttrs, because the paints copy the colours and stroke width it reads.
        initPaints();   //初始化画面
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TasksCompletedView, 0, 0);
        radius = array.getDimension(R.styleable.TasksCompletedView_radius, DimenUtils.dp2px(context, 22));
        strokeWidth = array.getDimension(R.styleable.TasksCompletedView_strokeWidth, DimenUtils.dp2px(context, 3));     //画笔宽度，默认3dp
        circleColor = array.getColor(R.styleable.TasksCompletedView_circleColor, 0xFFFFFFFF);   //背景颜色，默认0xffffffff颜色
        ringColor = array.getColor(R.styleable.TasksCompletedView_ringColor, 0xffffffff);       //进度条颜色，默认0xffffffff
        ringBgColor = array.getColor(R.styleable.TasksCompletedView_ringBgColor, 0xFFFFFFFF);   //进度背景颜色，默认0xffffffff颜色
        // A TypedArray must be recycled once its values are read.
        array.recycle();

        arcRadius = radius + strokeWidth / 2;
    }

    protected void onDraw(Canvas canvas) {
        // Recomputed on every draw, so the rings stay centred after a resize.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        canvas.drawCircle(centerX, centerY, radius, circlePaint);       //画出内圆
        arcRect.left = centerX - arcRadius; // 左上角x
        arcRect.top = centerY - arcRadius; // 左上角y
        // This equals centerX + arcRadius, so the rect is a square of side 2 * arcRadius around
        // the centre.
        arcRect.right = centerX - arcRadius + arcRadius * 2; // 右下角x
        arcRect.bottom = centerY - arcRadius + arcRadius * 2; // 右下角y
        // 绘制刻度背景圆
        canvas.drawArc(arcRect, 0, 360, false, bgPaint);
        arcRect.left = centerX - arcRadius; // 左上角x
        arcRect.top = centerY - arcRadius; // 左上角y
        arcRect.right = centerX - arcRadius + arcRadius * 2; // 右下角x
        arcRect.bottom = centerY - arcRadius + arcRadius * 2; // 右下角y
        // 绘制刻度
        canvas.drawArc(arcRect, -90, 360 * progress, false, progressPaint); // 根据进度画圆弧
    }

    /**
     * 设置进度条当前进度
     *
     * @param v
     */
    public void setProgress(float v) {
        this.progress = v;
        // postInvalidate lets setProgress be called from a non-UI thread.
        postInvalidate();   //刷新进度
    }


    private void initPaints() {
        //最外面圆的画笔
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);

        //进度条背景
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(ringBgColor);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);

        //进度条
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(ringColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
    }

}
