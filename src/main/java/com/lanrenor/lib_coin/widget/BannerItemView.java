package com.lanrenor.lib_coin.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrenor.lib_coin.account.model.BannerItem;

/** One cell of the coin card: the value over its title; all but the last have a divider. */
public final class BannerItemView extends LinearLayout {
    private final TextView value;
    private final TextView title;

    public BannerItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        value = new TextView(context);
        value.setTextSize(20);
        value.setTextColor(0xFF333333);
        title = new TextView(context);
        title.setTextSize(12);
        title.setTextColor(0xFF888888);
        addView(value);
        addView(title);
    }

    public void setData(BannerItem item, boolean last) {
        value.setText(item.getValue());
        title.setText(item.getTitle());
        setBackgroundColor(last ? 0 : 0x08000000);
    }
}
