package com.lanrenor.lib_coin.account.withdraw.history;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.lanrenor.lib_coin.CoinNavigator;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.core.mvp.AbsMvpActivity;
import com.lanrenor.lib_coin.core.mvp.Presenter;
import com.lanrenor.lib_coin.widget.WithDrawHistoryMyCoinView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import dl.coin.CoinUtils;
import dl.net.RequestClient;
import kotlin.Unit;

/** The user's withdrawals, newest first, under the balance card. */
public final class WithdrawHistoryActivity extends AbsMvpActivity {
    /** Loads the balance and the history. */
    public static final class HistoryPresenter extends Presenter<WithdrawHistoryActivity> {
        void load() {
            exec(0, () -> {
                JsonElement[] both = new JsonElement[2];
                both[0] = RequestClient.newRequest().path("/account/summary").send();
                both[1] = RequestClient.newRequest().path("/withdraw/history").send();
                return both;
            }, new Result<JsonElement[]>() {
                @Override
                public void onSuccess(JsonElement[] value) {
                    getView().show(value[0], value[1]);
                }

                @Override
                public void onFail(Throwable error) {
                    getView().show(null, null);
                }
            });
        }
    }

    public WithdrawHistoryActivity() {
        super(R.layout.coin__account_activity_withdraw_history);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        registerPresenters(new HistoryPresenter());
        getPresenter(HistoryPresenter.class).load();
    }

    void show(JsonElement summary, JsonElement history) {
        long coin = summary == null ? 0 : summary.getAsJsonObject().get("coin").getAsLong();
        ((WithDrawHistoryMyCoinView) findViewById(R.id.mycoin_view)).setData(coin, coin, () -> {
            CoinNavigator navigator = CoinNavigator.Companion.getInstance();
            navigator.navigate(navigator.tabUrl("coin"));
            finish();
            return Unit.INSTANCE;
        });
        StringBuilder lines = new StringBuilder();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        if (history != null) {
            for (JsonElement item : history.getAsJsonObject().getAsJsonArray("items")) {
                long money = item.getAsJsonObject().get("money").getAsLong();
                lines.append(format.format(new Date(item.getAsJsonObject().get("time").getAsLong())))
                        .append("  ").append(item.getAsJsonObject().get("name").getAsString())
                        .append("  ￥").append(CoinUtils.INSTANCE.toMoneyText(money * 100)).append('\n');
            }
        }
        ((TextView) findViewById(R.id.empty)).setText(lines.length() == 0 ? "暂无提现记录" : lines.toString().trim());
    }
}
