/*
 * Card showing a coin balance, its money equivalent and today's coins. setData fills these after
 * the constructor inflates the layout.
 */
package com.lanrenor.lib_coin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lanrenor.lib_coin.R;

import kotlin.jvm.internal.Intrinsics;
import dl.coin.CoinUtils;

public final class WillDrawMyCoinView extends CardView {
    /**
     * my_coin and today_coin show the raw numbers; for example, 1200 and 30 appear as "1200" and
     * "30". my_money shows CoinUtils.toMoneyText of the balance. Each call overwrites all three.
     */
    public final void setData(long coin, long todayCoin) {
        TextView view = (TextView)this.findViewById(com.lanrenor.lib_coin.R.id.my_coin);
        Intrinsics.checkNotNullExpressionValue(view, "my_coin");
        view.setText(String.valueOf(coin));
        view = (TextView)this.findViewById(com.lanrenor.lib_coin.R.id.my_money);
        Intrinsics.checkNotNullExpressionValue(view, "my_money");
        view.setText(CoinUtils.INSTANCE.toMoneyText(coin));
        view = (TextView)this.findViewById(com.lanrenor.lib_coin.R.id.today_coin);
        Intrinsics.checkNotNullExpressionValue(view, "today_coin");
        view.setText(String.valueOf(todayCoin));
    }

    public WillDrawMyCoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.coin__account_willdraw_my_coin_layout, this);
    }

}
