/*
 * Handles a click on one adapter row by passing that row's item to the adapter's click listener.
 * The listener is read at click time, so one set after binding still gets the click; with none
 * set, the click does nothing.
 */
package com.lanrenor.lib_coin.luck;

import android.view.View;

final class ItemClickHandler implements View.OnClickListener {
    final LuckAdapter adapter;
    final LuckData.LuckItem item;

    @Override
    public final void onClick(View view) {
        LuckAdapter.OnItemClickListener mClickListener = this.adapter.getMClickListener();
        if (mClickListener != null) {
            mClickListener.onItemClick(this.item);
        }
    }

    ItemClickHandler(LuckData.LuckItem luckItem, LuckAdapter luckAdapter, LuckAdapter.BaseViewHolder baseViewHolder) {
        this.item = luckItem;
        this.adapter = luckAdapter;
    }
}
