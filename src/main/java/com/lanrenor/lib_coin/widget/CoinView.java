package com.lanrenor.lib_coin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privitro.utils.DimenUtils;

import dl.app.DelayedTask;
import dl.util.TimeFormatter;
import kotlin.Unit;

/** A floating coin with its countdown: once the time is up it floats, reads "领取" and can be tapped. */
public final class CoinView extends LinearLayout {
    private final FloatingCoinView coin;
    private final TextView count;
    private long left;
    private long runId;
    private OnCoinClickListener listener;

    public interface OnCoinClickListener {
        void onCoinClick();
    }

    public CoinView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = DimenUtils.dp2px(context, 49);
        coin = new FloatingCoinView(context, null);
        addView(coin, new LayoutParams(size, size));
        count = new TextView(context);
        count.setTextColor(0xFFFFFFFF);
        count.setTextSize(11);
        addView(count, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        coin.setClickListener(() -> {
            if (listener != null) {
                listener.onCoinClick();
            }
        });
    }

    public void setOnCoinClickListener(OnCoinClickListener listener) {
        this.listener = listener;
    }

    /** Seconds until the coin can be picked. */
    public void setTimeGap(long seconds) {
        left = seconds;
        final long run = ++runId;
        tick(run);
    }

    private void tick(final long run) {
        if (run != runId) {
            return;
        }
        if (left <= 0) {
            count.setText("领取");
            coin.setClickEnabled(true);
            coin.playFloatAnimation();
            return;
        }
        coin.setClickEnabled(false);
        count.setText(TimeFormatter.format(left));
        left--;
        DelayedTask.Companion.post(1000L, () -> {
            tick(run);
            return Unit.INSTANCE;
        });
    }
}
