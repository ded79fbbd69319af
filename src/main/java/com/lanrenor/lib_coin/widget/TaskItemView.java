package com.lanrenor.lib_coin.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrenor.lib_coin.account.model.TaskData;
import com.privitro.utils.DimenUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** One task row: title, coins and its button; a done task's button is off. */
public final class TaskItemView extends LinearLayout {
    private final TextView title;
    private final TextView coins;
    private final TextView button;

    public TaskItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = DimenUtils.dp2px(context, 10);
        setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextColor(0xFF333333);
        coins = new TextView(context);
        coins.setTextColor(0xFFE8A200);
        button = new TextView(context);
        button.setTextColor(0xFFFFFFFF);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(coins);
        addView(button);
    }

    /** canTake marks the card that may be acted on now; a tap hands the task to click. */
    public void bind(boolean canTake, final TaskData task, final Function1<? super TaskData, Unit> click) {
        title.setText(task.getTitle());
        coins.setText(task.getCoins() > 0 ? "+" + task.getCoins() + "金币" : "");
        boolean open = !task.isDone();
        button.setText(task.isDone() ? "已完成" : task.getType() == 2 ? "领取" : "去完成");
        button.setBackgroundColor(open ? (canTake ? 0xFFFF5A3C : 0xFFFF9C88) : 0xFFBBBBBB);
        button.setEnabled(open);
        button.setOnClickListener(v -> click.invoke(task));
    }
}
