package com.lanrenor.lib_coin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A scratch cover: a finger wipes it cell by cell (a 10 x 10 grid); once half the cells are
 * wiped the cover goes and the complete callback runs, once.
 */
public final class LuckView extends View {
    static final int GRID = 10;
    private final boolean[] wiped = new boolean[GRID * GRID];
    private final Paint cover = new Paint();
    private int wipedCount;
    private boolean complete;
    private Function0<Unit> onComplete;

    public LuckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cover.setColor(Color.rgb(0xB0, 0xB0, 0xB0));
    }

    public void setComplete(Function0<Unit> onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (120 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (complete) {
            return;
        }
        float cellW = getWidth() / (float) GRID;
        float cellH = getHeight() / (float) GRID;
        for (int i = 0; i < wiped.length; i++) {
            if (!wiped[i]) {
                float left = (i % GRID) * cellW;
                float top = (i / GRID) * cellH;
                canvas.drawRect(left, top, left + cellW, top + cellH, cover);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (complete || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        for (int h = 0; h <= event.getHistorySize(); h++) {
            float x = h < event.getHistorySize() ? event.getHistoricalX(h) : event.getX();
            float y = h < event.getHistorySize() ? event.getHistoricalY(h) : event.getY();
            wipe(x, y);
        }
        invalidate();
        return true;
    }

    private void wipe(float x, float y) {
        int col = (int) (x * GRID / getWidth());
        int row = (int) (y * GRID / getHeight());
        if (col < 0 || col >= GRID || row < 0 || row >= GRID || wiped[row * GRID + col]) {
            return;
        }
        wiped[row * GRID + col] = true;
        wipedCount++;
        if (!complete && wipedCount * 2 >= wiped.length) {
            complete = true;
            if (onComplete != null) {
                onComplete.invoke();
            }
        }
    }
}
