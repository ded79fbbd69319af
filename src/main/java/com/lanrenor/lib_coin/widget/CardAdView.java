/*
 * FrameLayout for a card ad that measures like a plain FrameLayout once it holds any child.
 */
package com.lanrenor.lib_coin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ad view.
 */
public final class CardAdView extends FrameLayout {
    public CardAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Collapses to zero height while there is no child
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightSpec = getChildCount() <= 0
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
                : heightMeasureSpec;
        // Only the height spec is replaced. For example, AT_MOST 500px becomes EXACTLY 0 while the
        // width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, newHeightSpec);
    }
}
