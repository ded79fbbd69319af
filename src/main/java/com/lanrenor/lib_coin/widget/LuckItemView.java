package com.lanrenor.lib_coin.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanrenor.lib_coin.luck.LuckData;

/** One line of the winners ticker. */
public final class LuckItemView extends AppCompatTextView {
    public LuckItemView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public void setData(LuckData.Entry entry) {
        setText(entry.getName() + " 刮中了 " + entry.getCoin() + "金币");
    }
}
