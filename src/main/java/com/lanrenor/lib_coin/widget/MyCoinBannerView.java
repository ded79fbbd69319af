/*
 * Card view showing a row of banner items and a notification text: it inflates its layout once,
 * then setData sizes and fills the row from a list of items.
 */
package com.lanrenor.lib_coin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.account.model.BannerItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MyCoinBannerView extends CardView {

    /**
     * Child rows are only added, never removed; rows beyond the list are hidden, so a shorter list
     * later reuses the same views.
     */
    public final void setData(List<BannerItem> bannerList, String notificationv) {
        int count = bannerList.size();
        // Negative when the row already has more children than items, in which case the loop adds
        // nothing.
        int addCount = count - ((LinearLayout) findViewById(R.id.root_view)).getChildCount();
        for (int index = 0; index < addCount; index++) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.root_view);
            Context context = getContext();
            linearLayout.addView(new BannerItemView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.root_view);
        int childCount = linearLayout2.getChildCount();
        for (int index2 = 0; index2 < childCount; index2++) {
            // getOrNull yields null past the end of the list, which sends that row to the hidden
            // branch.
            BannerItem bannerItem = (BannerItem) CollectionsKt.getOrNull(bannerList, index2);
            View itemView = ((LinearLayout) findViewById(R.id.root_view)).getChildAt(index2);
            if (bannerItem != null && (itemView instanceof BannerItemView)) {
                ((BannerItemView) itemView).setData(bannerItem,
                        index2 == count - 1);
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
        TextView notification = (TextView) findViewById(R.id.notification);
        notification.setText(notificationv);
    }

    public MyCoinBannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.coin__account_my_coin_layout, this);
    }
}
