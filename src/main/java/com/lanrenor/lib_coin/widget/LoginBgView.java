/*
 * Draws a filled circle in a fixed pinkish-red with antialiasing, centred on the top-middle of the
 * view with a radius equal to its height, so only its lower half shows as a large arc.
 */
package com.lanrenor.lib_coin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class LoginBgView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        new Companion();
    }

    private void drawBackgroundCircle(Canvas canvas) {
        // For a 1080×600 canvas the centre is (540, 0) with radius 600, so the arc touches the
        // bottom edge at the middle.
        canvas.drawCircle(canvas.getWidth() / 2.0F, 0f, (float) canvas.getHeight(), paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            drawBackgroundCircle(canvas);
        }
    }

    public LoginBgView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint.setColor(0xFFFD4164);
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
