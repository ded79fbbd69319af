package com.lanrenor.lib_coin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lanrenor.lib_coin.CoinNavigator;
import com.privitro.utils.DimenUtils;

import dl.config.ConfigManager;

/** An earn-coins tip card: its title and text; a tap opens its page. */
public final class TipsCardView extends CardView {
    private final TextView title;
    private final TextView desc;

    public TipsCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = DimenUtils.dp2px(context, 12);
        column.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextSize(15);
        title.setTextColor(0xFF333333);
        desc = new TextView(context);
        desc.setTextSize(12);
        desc.setTextColor(0xFF888888);
        column.addView(title);
        column.addView(desc);
        addView(column);
    }

    public void setData(final ConfigManager.TipsItem item) {
        title.setText(item.getTitle());
        desc.setText(item.getDesc());
        setOnClickListener(v -> CoinNavigator.Companion.getInstance().open(item.getUrl()));
    }
}
