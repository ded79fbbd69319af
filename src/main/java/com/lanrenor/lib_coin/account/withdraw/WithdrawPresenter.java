package com.lanrenor.lib_coin.account.withdraw;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lanrenor.lib_coin.account.withdraw.history.WithdrawHistoryActivity;
import com.lanrenor.lib_coin.core.mvp.Presenter;
import com.lanrenor.lib_coin.dialog.WithDrawResDialog;

import dl.net.RequestClient;
import kotlin.Unit;

/** Loads the withdraw items and withdraws one; the coin server checks the rules and deducts the coins. */
public class WithdrawPresenter extends Presenter<WithdrawView> {
    private static final int TAG_LOAD = 1;

    public void load(boolean quiet) {
        if (!quiet) {
            getView().onLoadStart();
        }
        exec(TAG_LOAD, () -> RequestClient.newRequest().path("/withdraw/info").send(), new Result<JsonElement>() {
            @Override
            public void onSuccess(JsonElement value) {
                getView().onLoadSucc(new Gson().fromJson(value, WithdrawInfo.class));
                getView().onLoadEnd();
            }

            @Override
            public void onFail(Throwable error) {
                getView().onLoadEnd();
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /** Withdraws the item; the result dialog shows the money, and the items load again. */
    public void withdraw(final Activity activity, final WithdrawItem item) {
        exec(0, () -> RequestClient.newRequest().path("/withdraw").param("id", item.getId()).send(), new Result<JsonElement>() {
            @Override
            public void onSuccess(JsonElement value) {
                getView().onWithDrawSucc(item);
                if (activity instanceof FragmentActivity && !activity.isFinishing()) {
                    new WithDrawResDialog(item.getMoney(), () -> {
                        activity.startActivity(new Intent(activity, WithdrawHistoryActivity.class));
                        return Unit.INSTANCE;
                    }, () -> Unit.INSTANCE).show(((FragmentActivity) activity).getSupportFragmentManager());
                }
                load(true);
            }

            @Override
            public void onFail(Throwable error) {
                ToastUtils.showShort(error.getMessage());
            }
        });
    }
}
