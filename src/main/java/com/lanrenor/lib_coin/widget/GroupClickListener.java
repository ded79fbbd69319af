/*
 * Click listener that TaskGroup sets on its end-action label. A click passes the stored
 * TaskGroupData to the stored groupClick function and ignores the clicked view.
 */
package com.lanrenor.lib_coin.widget;

import android.view.View;

import com.lanrenor.lib_coin.account.model.TaskGroupData;

import kotlin.jvm.functions.Function1;

final class GroupClickListener implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View it) {
        this.groupClick.invoke(this.groups);
    }

    GroupClickListener(Function1 groupClick, TaskGroupData groups) {
        this.groupClick = groupClick;
        this.groups = groups;
    }

    final Function1 groupClick;
    final TaskGroupData groups;
}
