/*
 * Draws a coin bitmap stretched to the view's size with a bold centred "?" over it, and reports
 * presses to a CommonClickListener. The constructor decodes the bitmap and builds both paints and
 * the source rectangle. onSizeChanged records the size that onDraw uses for the destination
 * rectangle and the text position. Touches are consumed even while clicks are disabled, and
 * playFloatAnimation adds a repeating FloatAnimation with a delayed start.
 */
package com.lanrenor.lib_coin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import com.privitro.utils.DimenUtils;
import com.lanrenor.lib_coin.R;

public final class FloatingCoinView extends View {

    private Bitmap coinBitmap;
    private Rect srcRect;
    /**
     * Built with a zero size in the constructor; onDraw stretches it to the current view size
     * before each draw.
     */
    private Rect dstRect;
    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint;
    private CommonClickListener clickListener;
    private int mWidth;
    private int mHeight;
    /**
     * Starts false, so presses are swallowed without reaching the listener until
     * setClickEnabled(true) is called.
     */
    private boolean mEnableClick;

    public final void setClickEnabled(boolean enable) {
        mEnableClick = enable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        dstRect.right = mWidth;
        dstRect.bottom = mHeight;
        if (canvas != null) {
            canvas.drawBitmap(coinBitmap, srcRect, dstRect, bitmapPaint);
        }

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Half the text height minus its bottom gives the offset from a centre line to the
        // baseline, and that centre line is taken as mWidth / 2. With top -20, bottom 5 and width
        // 100 the baseline is 12.5 - 5 + 50 = 57.5. Because mWidth / 2 is integer division, a
        // width of 101 also contributes 50.
        float v = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + mWidth / 2;
        if (canvas != null) {
            canvas.drawText("?", mWidth / 2f, v, textPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN fires the listener, and the method returns true for every event, so
        // this view keeps the whole gesture and views beneath it never receive it.
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!mEnableClick) {
                return true;
            }
            CommonClickListener clickListener = this.clickListener;
            if (clickListener != null) {
                clickListener.onCommonClick();
            }
        }

        return true;
    }

    public final void setClickListener(CommonClickListener commonClickListener) {
        this.clickListener = commonClickListener;
    }

    public final void playFloatAnimation() {
        FloatAnimation floatingCoinAnimation = new FloatAnimation();
        // Each cycle lasts 3 s and repeats forever. The start offset
        // delays the start by 2 s.
        floatingCoinAnimation.setDuration(3000);
        floatingCoinAnimation.setRepeatCount(Animation.INFINITE);
        floatingCoinAnimation.setRepeatMode(Animation.RESTART);
        floatingCoinAnimation.setStartOffset(2000);
        // startAnimation replaces any animation already set on this view, so a repeat call
        // restarts the cycle, including the initial delay.
        startAnimation(floatingCoinAnimation);
    }


    public interface CommonClickListener {
        void onCommonClick();
    }

    public FloatingCoinView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Paint paint = this.bitmapPaint;
        if (paint != null) {
            paint.setStrokeWidth(10);
            paint.setTextSize(DimenUtils.dp2px(context, 14));
            paint.setColor(-1);
            paint.setAntiAlias(true);
        }
        this.textPaint = new Paint(1);
        Paint paint2 = this.textPaint;
        if (paint2 != null) {
            paint2.setStrokeWidth(10);
            paint2.setTextSize(DimenUtils.dp2px(context, 16));
            paint2.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
            paint2.setColor(-1);
            paint2.setAntiAlias(true);
            paint2.setStyle(Paint.Style.FILL);
            paint2.setTextAlign(Paint.Align.CENTER);
        }
        new Camera();

        // The bitmap is decoded once here and reused on every draw; if decoding returns null, the
        // constructor throws NullPointerException at once instead of failing later in onDraw.
        this.coinBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.coin__account_account_toolbar_float_coin);
        Bitmap bitmap = this.coinBitmap;
        Integer height = null;
        Integer num;
        if (bitmap != null) {
            num = bitmap.getWidth();
        } else {
            num = null;
        }
        if (num != null) {
            int intValue = num.intValue();
            Bitmap bitmap2 = this.coinBitmap;
            if (bitmap2 != null) {
                height = bitmap2.getHeight();
            }
            if (height != null) {
                int intValue2 = height.intValue();
                // The source rectangle spans the whole bitmap, so the entire image is scaled into
                // the destination rectangle.
                this.srcRect = new Rect(0, 0, intValue, intValue2);
                this.dstRect = new Rect(0, 0, this.mWidth, this.mHeight);
            } else {
                throw new NullPointerException();
            }
        } else {
            throw new NullPointerException();
        }
    }
}
