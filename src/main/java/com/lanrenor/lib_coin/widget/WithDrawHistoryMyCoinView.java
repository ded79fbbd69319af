/*
 * Card that shows a coin count, a money text and a go button whose click runs a function the
 * caller supplies. setData fills them after the constructor inflates the layout.
 */
package com.lanrenor.lib_coin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lanrenor.lib_coin.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import dl.coin.CoinUtils;

public final class WithDrawHistoryMyCoinView extends CardView {
    /**
     * The coin label shows the first argument as a number, while my_money is converted from the
     * second argument, todayCoin. Each call puts a new LaunchClickListener on the go button,
     * replacing the last one, so only the latest launch function runs.
     */
    public final void setData(long coin, long todayCoin, Function0<Unit> launch) {
        Intrinsics.checkNotNullParameter(launch, "launch");
        TextView view = (TextView)this.findViewById(com.lanrenor.lib_coin.R.id.coin);
        Intrinsics.checkNotNullExpressionValue(view, "coin");
        view.setText(String.valueOf(coin));
        view = (TextView)this.findViewById(com.lanrenor.lib_coin.R.id.my_money);
        Intrinsics.checkNotNullExpressionValue(view, "my_money");
        view.setText(CoinUtils.INSTANCE.toMoneyText(todayCoin));
        ((TextView)this.findViewById(com.lanrenor.lib_coin.R.id.go)).setOnClickListener(new LaunchClickListener(launch));
    }

    public WithDrawHistoryMyCoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.coin__account_willdraw_history_my_coin_layout, this);
    }

}
