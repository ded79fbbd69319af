package com.lanrenor.lib_coin.luck;

import android.app.Activity;

import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lanrenor.lib_coin.config.AdSourceConfig;
import com.lanrenor.lib_coin.core.mvp.Presenter;
import com.privitro.sdk.DoAdCreateListenerAdapter;
import com.privitro.sdk.IDoNativeAd;
import com.privitro.sdk.PriviTroSdk;
import com.privitro.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import dl.net.RequestClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The luck tab: loads the round's cards, coins, countdown and winners from the coin server
 * (refresh asks it to start a new round once the countdown is over) and opens a card.
 */
public final class LuckPresenter extends Presenter<LuckData.LuckListener> {
    /** An ad row follows this many cards. */
    static final int AD_AFTER = 2;

    public void loadData(final boolean refresh) {
        getView().onLoadStart();
        exec(0, new Callable<LuckData.LuckDataResult>() {
            @Override
            public LuckData.LuckDataResult call() throws Exception {
                return new Gson().fromJson(RequestClient.newRequest().path("/luck/list").param("refresh", refresh).send(), LuckData.LuckDataResult.class);
            }
        }, new Result<LuckData.LuckDataResult>() {
            @Override
            public void onSuccess(LuckData.LuckDataResult result) {
                getView().onLoadSucc(result);
                getView().onUpdateList(rows(result.getItems()));
                getView().onLoadEnd();
            }

            @Override
            public void onFail(Throwable error) {
                getView().onLoadEnd();
            }
        });
    }

    /** The cards as rows, with an ad row after the first AD_AFTER of them. */
    static List<LuckData.LuckItem> rows(List<LuckData.PrizeInfo> prizes) {
        List<LuckData.LuckItem> rows = new ArrayList<>();
        for (LuckData.PrizeInfo prize : prizes) {
            rows.add(new LuckData.LuckItem(prize, null));
            if (rows.size() == AD_AFTER) {
                rows.add(new LuckData.LuckItem(null, new NativeRowAd()));
            }
        }
        return rows;
    }

    /** An ad row: the luck native ad, put into the row; its close drops it and rebinds the list. */
    static final class NativeRowAd implements LuckData.AdLoader {
        @Override
        public void load(final Activity activity, final ViewGroup container, final Function0<Unit> onClose) {
            PriviTroSdk.loadNative(activity, AdSourceConfig.getInstance().getLuckNativeId(), "luck",
                    DimenUtils.getAdWidthDp(0), 0, 0, 0, new DoAdCreateListenerAdapter<IDoNativeAd>() {
                        @Override
                        public void onAdCreateSucc(IDoNativeAd ad) {
                            container.removeAllViews();
                            ad.show(activity, container);
                        }

                        @Override
                        public void onAdClosed() {
                            container.removeAllViews();
                            onClose.invoke();
                        }
                    });
        }
    }

    public void openPrize(Activity activity, LuckData.PrizeInfo prize) {
        LuckDetailActivity.Companion.start(activity, prize.getId(), prize.getName());
    }
}
