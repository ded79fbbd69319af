/*
 * Renders a daily sign-in card: a horizontal strip of day items, a headline and action button
 * chosen from the sign status, and a reminder switch. setData fills every part from one SignStatus
 * and wires three callbacks: day taps, button taps and switch toggles. updateSwitch then syncs the
 * switch with CalendarReminder, reusing the listener that setData built, so calling it before
 * setData leaves the switch with no listener. While the status is 1 or 2 the button pulses; that
 * animator lives in iconAnimator and is cancelled on detach and restarted on attach.
 */
package com.lanrenor.lib_coin.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.account.model.SignDayItem;
import com.lanrenor.lib_coin.account.model.SignStatus;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import dl.calendar.CalendarReminder;

public final class DaySignView extends CardView {

    private static final int COLOR_1 = -5356544;
    private static final int COLOR_2 = -103396;
    private static final int COLOR_3 = -1996488704;

    /**
     * One adapter serves the view for its whole life; each setData call replaces its list rather
     * than creating a new adapter.
     */
    private final SignAdapter adapter = new SignAdapter();

    /**
     * Holds the running button pulse, or null when the current status has none; shakeAnimation,
     * setData and the attach and detach hooks all read or reset it.
     */
    private Animator iconAnimator;

    public DaySignView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this card as root attaches the layout's children to it, which every later
        // findViewById lookup relies on.
        LayoutInflater.from(context).inflate(R.layout.coin__account_day_sign_layout, this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        SwitchCompat switchCompat = findViewById(R.id.switch_compat);
        switchCompat.setTextOn("已开启提醒");
        switchCompat.setTextOff("签到提醒");
    }

    /**
     * Picks icon, caption and coin count per day from its status. Status 1 shows coins plus extra
     * coins, so 10 and 5 give "15". Status 2 shows no count. Any other status, null included,
     * shows base coins and a caption from the received flag.
     */
    private static final class SignAdapter extends BaseQuickAdapter<SignDayItem, BaseViewHolder> {

        public SignAdapter() {
            super(R.layout.coin__account_sign_item_layout, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, SignDayItem item) {
            Integer type = item.getStatus();
            if (type != null && type == 1) {
                holder.setImageResource(R.id.icon, R.mipmap.coin__account_sign_item_icon_bg_y);
                holder.setText(R.id.text, "可签到");
                holder.setText(R.id.count, String.valueOf(item.getCoins() + item.getExtraCoins()));
            } else if (type != null && type == 2) {
                holder.setImageResource(R.id.icon, R.mipmap.coin__account_sign_item_icon_bg_video);
                holder.setText(R.id.text, "可翻倍");
                holder.setText(R.id.count, null);
            } else {
                if (item.isReceived()) {
                    holder.setImageResource(R.id.icon, R.mipmap.coin__account_sign_item_icon_bg_g);
                    holder.setText(R.id.text, "已领");
                } else {
                    holder.setImageResource(R.id.icon, R.mipmap.coin__account_sign_item_icon_bg_y);
                    // dayIndex is zero-based here, so index 0 is captioned as day 1.
                    holder.setText(R.id.text, (item.getDayIndex() + 1) + "天");
                }
                holder.setText(R.id.count, String.valueOf(item.getCoins()));
            }
        }
    }

    /**
     * Any earlier animator is cancelled first so two animators never drive the same scale. The
     * target shrinks from 1 to 0.9 over 600 ms and reverses forever, so one full pulse takes 1.2
     * s.
     */
    private void shakeAnimation(View target) {
        if (iconAnimator != null) {
            iconAnimator.cancel();
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f)
        );
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        iconAnimator = animator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check avoids restarting a pulse that is still running; after a detach
        // cancelled it, reattaching starts it again from the beginning.
        if (iconAnimator != null && !iconAnimator.isStarted()) {
            iconAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the infinite animator from running while the view is off screen.
        if (iconAnimator != null) {
            iconAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Shared by the switch listener and updateSwitch, so label and colour follow the switch
     * however its state was set.
     */
    private void updateByStatus(boolean on) {
        SwitchCompat switchCompat = findViewById(R.id.switch_compat);
        switchCompat.setTextColor(on ? COLOR_2 : COLOR_3);
        switchCompat.setText(on ? "已开启提醒" : "签到提醒");
    }

    /**
     * Kept as a field so updateSwitch can detach and reattach the same listener around a
     * programmatic change.
     */
    private CompoundButton.OnCheckedChangeListener checkListener;

    public final void setData(final SignStatus sign,
                              final Function1<? super Integer, Unit> curClick,
                              final Function1<? super Integer, Unit> signClick,
                              final Function1<? super Boolean, Unit> switchClick) {
        // Cancelling leaves the button at whatever scale it had reached, so scale is reset to 1
        // before a new status may or may not start a fresh pulse.
        if (iconAnimator != null) {
            iconAnimator.cancel();
            findViewById(R.id.btn).setScaleX(1f);
            findViewById(R.id.btn).setScaleY(1f);
            iconAnimator = null;
        }
        checkListener = (buttonView, isChecked) -> {
                    // Replaces any listener set by an earlier call; updateSwitch detaches it, so
                    // only taps reach switchClick.
                    switchClick.invoke(isChecked);
                    updateByStatus(isChecked);
                };
        ((SwitchCompat) findViewById(R.id.switch_compat)).setOnCheckedChangeListener(checkListener);
        ((TextView) findViewById(R.id.tip_today)).setText("每日签到");
        ((TextView) findViewById(R.id.tip_next)).setText(Html.fromHtml(getContext()
                .getString(R.string.coin__account_day_tip_text, sign.getTipDays())));

        // Status 1 offers today's sign-in, status 2 offers doubling, and any other value is
        // treated as already signed and starts no pulse.
        switch (sign.getStatus()) {
            case 1: {
                ((TextView) findViewById(R.id.title1)).setText("今日签到可获得");
                // getOrNull returns null for an index outside the list instead of throwing; with
                // coins 10 and extra coins 10 the headline reads "20金币".
                SignDayItem today = CollectionsKt.getOrNull(sign.getItems(), sign.getCurrentIndex());
                ((TextView) findViewById(R.id.title2)).setText(
                        (today != null ? Long.valueOf(today.getCoins() + today.getExtraCoins()) : null) + "金币");
                ((TextView) findViewById(R.id.btn)).setText("立即签到");
                ((TextView) findViewById(R.id.btn)).setTextColor(Color.WHITE);
                ((TextView) findViewById(R.id.flag)).setVisibility(GONE);
                ((TextView) findViewById(R.id.btn)).setBackgroundResource(R.drawable.coin__account_sign_card_btn_bg_1);
                shakeAnimation(((TextView) findViewById(R.id.btn)));
                break;
            }
            case 2: {
                ((TextView) findViewById(R.id.title1)).setText("翻倍签到可再获得");
                // Only the extra coins are shown, since doubling grants just that part; extra
                // coins 10 gives "10金币".
                SignDayItem today = CollectionsKt.getOrNull(sign.getItems(), sign.getCurrentIndex());
                ((TextView) findViewById(R.id.title2)).setText(
                        (today != null ? Long.valueOf(today.getExtraCoins()) : null) + "金币");
                ((TextView) findViewById(R.id.btn)).setText("签到翻倍");
                ((TextView) findViewById(R.id.btn)).setTextColor(COLOR_1);
                ((TextView) findViewById(R.id.flag)).setVisibility(VISIBLE);
                shakeAnimation(((TextView) findViewById(R.id.btn)));
                ((TextView) findViewById(R.id.btn)).setBackgroundResource(R.drawable.coin__account_sign_card_btn_bg_2);
                break;
            }
            default: {
                ((TextView) findViewById(R.id.title1)).setText("明日签到可再得");
                ((TextView) findViewById(R.id.title2)).setText(sign.getTomorrowCoins() + "金币");
                ((TextView) findViewById(R.id.btn)).setText("已签到");
                ((TextView) findViewById(R.id.btn)).setTextColor(Color.WHITE);
                ((TextView) findViewById(R.id.flag)).setVisibility(GONE);
                ((TextView) findViewById(R.id.btn)).setBackgroundResource(R.drawable.coin__account_sign_card_btn_bg_3);
                break;
            }
        }
        ((TextView) findViewById(R.id.btn)).setOnClickListener(v -> {
            // The status comes from the sign object captured by this call; the next setData
            // replaces this listener with one bound to the new data.
            signClick.invoke(sign.getStatus());
        });
        adapter.setNewInstance(sign.getItems());
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) findViewById(R.id.recycler_view)).getLayoutManager();
        if (layoutManager != null) {
            // Scrolls so the day before the current one leads the strip; current index 3 scrolls
            // to position 2, and index 0 clamps to 0.
            layoutManager.scrollToPosition(Math.max(sign.getCurrentIndex() - 1, 0));
        }
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The callback receives the tapped item's status, not its position; items with a null
            // status or an out-of-range position are ignored.
            SignDayItem date = CollectionsKt.getOrNull(sign.getItems(), position);
            Number number;
            if (date != null && (number = date.getStatus()) != null) {
                curClick.invoke(number.intValue());
            }
        });
    }

    /**
     * Reads the reminder state from CalendarReminder rather than trusting the switch's current
     * checked state.
     */
    public final void updateSwitch() {
        // The label is refreshed here whether or not the state changed.
        // here to cover the unchanged case.
        boolean on = CalendarReminder.isEnabled();
        // The listener is detached while the state is set, so a refresh asks nothing and removes
        // no reminder.
        SwitchCompat switchCompat = findViewById(R.id.switch_compat);
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(on);
        switchCompat.setOnCheckedChangeListener(checkListener);
        updateByStatus(on);
    }
}
