/*
 * Countdown widget that shows the remaining time as HH:MM:SS and calls a callback once when it
 * reaches zero. start sets the callback and a deadline based on elapsedRealtime, then kicks a
 * Handler loop that refreshes the text every second while the view is VISIBLE. Hiding or detaching
 * the view removes pending messages, which stops the loop. Only another start restarts it. The
 * finished flag keeps onFinish from firing more than once per start.
 */
package com.lanrenor.lib_coin.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanrenor.lib_coin.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.Unit;
import app.device.AppLogger;

import java.util.Arrays;
import java.util.HashMap;

public final class CountLayout extends FrameLayout {
    private final TickHandler tickHandler;
    /**
     * Defaults to a no-op so updateCountdown can invoke it safely before start is called.
     */
    private Function0<Unit> onFinish;
    private boolean finished;
    /**
     * Based on elapsedRealtime, so changes to the wall clock do not shift it.
     */
    private long deadline;
    /**
     * Maps view ids to found views. A null lookup result is stored but not trusted, so it is
     * looked up again next time.
     */
    private HashMap viewCache;



    /**
     * Static entry point the inner handler uses to reach the private update.
     */
    public static final void tick(CountLayout countLayout) {
        countLayout.updateCountdown();
    }

    public CountLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.tickHandler = new TickHandler();
        LayoutInflater.from(context).inflate(R.layout.coin__luck_fragment_count_layout, this);
        Glide.with(context).load("http://images.example/config/luck_tab_time_gift.png").into((ImageView)this.findViewCached(R.id.time_pic_view));
        this.onFinish = NoOpCallback.INSTANCE;
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View ret = (View)this.viewCache.get(id);
        if (ret == null) {
            ret = findViewById(id);
            this.viewCache.put(id, ret);
        }

        return ret;
    }


    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes every pending tick.
        this.tickHandler.removeCallbacksAndMessages((Object)null);
    }

    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any visibility other than VISIBLE (0) stops the tick loop.
        if (visibility != 0) {
            this.tickHandler.removeCallbacksAndMessages((Object)null);
        }

    }

    public final void start(long planedSec, Function0<Unit> call) {
        Intrinsics.checkNotNullParameter(call, "call");
        this.onFinish = call;
        this.finished = false;
        AppLogger.debug("kitt", String.valueOf(planedSec));
        // Two extra seconds of slack before the callback fires
        this.deadline = SystemClock.elapsedRealtime() + (planedSec + 2) * 1000L;
        // Clearing the queued tick first keeps repeated start calls from running two loops at
        // once.
        this.tickHandler.removeMessages(0);
        this.tickHandler.sendEmptyMessage(0);
        // Updates the text right away, before the first queued tick is handled.
        this.updateCountdown();
    }

    private final void updateCountdown() {
        // Clamped so the display never shows negative time after the deadline.
        long remainMs = Math.max(this.deadline - SystemClock.elapsedRealtime(), 0L);
        // Integer division floors the value, so 1999 ms shows as 00:00:01. The callback fires once
        // under 1000 ms remain.
        long sec = remainMs / 1000L;
        TextView countTV = (TextView)this.findViewCached(R.id.count);
        Intrinsics.checkNotNullExpressionValue(countTV, "count");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Object[] args = new Object[3];
        // Hours do not wrap. For example, 3725 s shows 01:02:05 and 90000 s shows 25:00:00.
        args[0] = sec / (long)3600;
        args[1] = sec / (long)60 % (long)60;
        args[2] = sec % (long)60;
        String text = String.format("%02d:%02d:%02d", Arrays.copyOf(args, 3));
        Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
        countTV.setText((CharSequence)text);
        if (sec <= 0L && !this.finished) {
            // The flag is set before invoking, so later ticks at zero do not call the callback
            // again.
            this.finished = true;
            this.onFinish.invoke();
        }

    }


    private final class TickHandler extends Handler {
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            super.handleMessage(msg);
            // If the view is not VISIBLE, the handler stops rescheduling, and the loop ends until
            // start is called again.
            if (CountLayout.this.getVisibility() == 0) {
                CountLayout.tick(CountLayout.this);
                this.sendEmptyMessageDelayed(0, 1000L);
            }

        }
    }
}
