/*
 * Card that renders one TaskGroupData: an end-action label, a title, an optional description and a
 * vertical list of TaskItemView rows. setData fills all of these, reuses existing rows and only
 * ever adds new ones, and reports whether no row is visible. While the group has an end action,
 * the label pulses through the animator held in iconAnimator. The attach and detach callbacks
 * restart and cancel that animator with the window.
 */
package com.lanrenor.lib_coin.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lanrenor.lib_coin.account.model.TaskData;
import com.lanrenor.lib_coin.account.model.TaskGroupData;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TaskGroup extends CardView {
    /**
     * The one pulse animator for the end label, or null when the current group has no end action.
     * It is cancelled before being replaced, so two never run at once.
     */
    private Animator iconAnimator;

    /**
     * Scales the view between 100% and 90% on both axes, 600 ms each way, repeating in reverse
     * until cancelled.
     */
    private final void shakeAnimation(View view) {
        Animator previous = this.iconAnimator;
        if (previous != null) {
            previous.cancel();
        }

        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0F, 0.9F}), PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0F, 0.9F})});
        Intrinsics.checkNotNullExpressionValue(anim, "ObjectAnimator.ofPropert…leY\", 1f, 0.9f)\n        )");
        anim.setDuration(600L);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.start();
        this.iconAnimator = anim;
    }

    // Returns true when no task item ended up visible.
    public final boolean setData(boolean preview, TaskGroupData groups, Function1<? super TaskData, Unit> click, Function1<? super TaskGroupData, Unit> groupClick) {
        // The end label text is set even when there is no action; in that case the label gets no
        // click and no pulse.
        Intrinsics.checkNotNullParameter(groups, "groups");
        Intrinsics.checkNotNullParameter(click, "click");
        Intrinsics.checkNotNullParameter(groupClick, "groupClick");
        TextView end = (TextView)this.findViewById(com.lanrenor.lib_coin.R.id.end);
        Intrinsics.checkNotNullExpressionValue(end, "end");
        end.setText(groups.getEndText());
        CharSequence endAction = groups.getEndAction();
        boolean allHidden = true;
        // A null or empty end action clears the click listener and stops the pulse, so a card
        // filled again does not keep the previous group's click or pulse.
        if (endAction == null || endAction.length() == 0) {
            ((TextView)this.findViewById(com.lanrenor.lib_coin.R.id.end)).setOnClickListener(null);
            Animator animator = this.iconAnimator;
            if (animator != null) {
                animator.cancel();
            }
            this.iconAnimator = null;
        } else {
            ((TextView)this.findViewById(com.lanrenor.lib_coin.R.id.end)).setOnClickListener(new GroupClickListener(groupClick, groups));
            TextView endView = (TextView)this.findViewById(com.lanrenor.lib_coin.R.id.end);
            Intrinsics.checkNotNullExpressionValue(endView, "end");
            this.shakeAnimation(endView);
        }

        TextView title = (TextView)this.findViewById(com.lanrenor.lib_coin.R.id.title);
        Intrinsics.checkNotNullExpressionValue(title, "title");
        title.setText(groups.getTitle());

        // An empty description hides its row; otherwise the row is made visible with the text.
        if (groups.getDescription().length() == 0) {
            TextView des = (TextView)this.findViewById(com.lanrenor.lib_coin.R.id.des);
            Intrinsics.checkNotNullExpressionValue(des, "des");
            des.setVisibility(View.GONE);
        } else {
            TextView des = (TextView)this.findViewById(com.lanrenor.lib_coin.R.id.des);
            Intrinsics.checkNotNullExpressionValue(des, "des");
            des.setVisibility(View.VISIBLE);
            des = (TextView)this.findViewById(com.lanrenor.lib_coin.R.id.des);
            Intrinsics.checkNotNullExpressionValue(des, "des");
            des.setText(groups.getDescription());
        }

        // Rows are ordered as top tasks, then middle, then bottom.
        ArrayList items = new ArrayList();
        items.addAll(groups.getTopTasks());
        items.addAll(groups.getMiddleTasks());
        items.addAll(groups.getBottomTasks());
        int itemCount = items.size();
        LinearLayout groupView = (LinearLayout)this.findViewById(com.lanrenor.lib_coin.R.id.group_view);
        Intrinsics.checkNotNullExpressionValue(groupView, "group_view");
        // Only the missing rows are added, each full width (-1 is MATCH_PARENT) and wrapping its
        // height (-2 is WRAP_CONTENT). For example, 5 tasks with 3 existing rows adds 2. If the
        // count is already reached, nothing is added and the surplus rows are hidden below.
        int missing = itemCount - groupView.getChildCount();
        for (int index = 0; index < missing; index++) {
            LinearLayout container = (LinearLayout)this.findViewById(com.lanrenor.lib_coin.R.id.group_view);
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            container.addView(new TaskItemView(context), new LinearLayout.LayoutParams(-1, -2));
        }

        LinearLayout children = (LinearLayout)this.findViewById(com.lanrenor.lib_coin.R.id.group_view);
        Intrinsics.checkNotNullExpressionValue(children, "group_view");
        int childCount = children.getChildCount();
        // Every child is visited. Index i binds the i-th task when one exists; otherwise getOrNull
        // gives null and the row is set GONE. For example, once 5 rows exist, a later call with 2
        // tasks shows rows 0 and 1 and hides rows 2 to 4.
        for (int index = 0; index < childCount; index++) {
            TaskData item = (TaskData) CollectionsKt.getOrNull(items, index);
            View itemView = ((LinearLayout)this.findViewById(com.lanrenor.lib_coin.R.id.group_view)).getChildAt(index);
            // A child that is not a TaskItemView is hidden even when a task exists for its index,
            // and it does not count as visible.
            if (item != null && itemView instanceof TaskItemView) {
                TaskItemView taskItemView = (TaskItemView) itemView;
                taskItemView.bind(preview, item, click);
                taskItemView.setVisibility(View.VISIBLE);
                allHidden = false;
            } else {
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                itemView.setVisibility(View.GONE);
            }
        }

        // True when no row was bound, for example for a group with no tasks at all.
        return allHidden;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Animator animator = this.iconAnimator;
        // Restarts a pulse that was cancelled on detach. isStarted keeps it from starting twice
        // when setData has already started it.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the endless repeat while the card is off screen. The animator
        // is kept so onAttachedToWindow can start it again.
        Animator animator = this.iconAnimator;
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Inflates the group layout into the card; the views setData looks up come from it.
     */
    public TaskGroup(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(com.lanrenor.lib_coin.R.layout.coin__account_task_group_layout, this);
    }
}
