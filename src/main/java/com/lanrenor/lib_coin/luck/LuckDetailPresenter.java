package com.lanrenor.lib_coin.luck;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanrenor.lib_coin.config.AdSourceConfig;
import com.lanrenor.lib_coin.core.mvp.Presenter;
import com.privitro.sdk.DoAdCreateListenerAdapter;
import com.privitro.sdk.IDoRewardAd;
import com.privitro.sdk.PriviTroSdk;

import java.util.concurrent.Callable;

import dl.net.RequestClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The scratch card: loads the card, claims its coins once both parts are scratched, gets the
 * reward ad that may double them and asks the server for the double.
 */
public final class LuckDetailPresenter extends Presenter<LuckDetailView> {
    private final Gson gson = new Gson();
    private long id;
    private LuckResult result;

    public void loadDetail(Context context, final long id) {
        this.id = id;
        exec(0, new Callable<LuckResult>() {
            @Override
            public LuckResult call() throws Exception {
                return gson.fromJson(RequestClient.newRequest().path("/luck/detail").param("id", id).send(), LuckResult.class);
            }
        }, new Result<LuckResult>() {
            @Override
            public void onSuccess(LuckResult value) {
                result = value;
                getView().onLoadSucc(value);
            }

            @Override
            public void onFail(Throwable error) {
                getView().onFinish();
            }
        });
    }

    /** Pays the card's coins; the answer carries the card with the user's new total. */
    public void claimReward() {
        exec(1, new Callable<JsonObject>() {
            @Override
            public JsonObject call() throws Exception {
                return RequestClient.newRequest().path("/luck/claim").param("id", id).send().getAsJsonObject();
            }
        }, new Result<JsonObject>() {
            @Override
            public void onSuccess(JsonObject value) {
                result = gson.fromJson(value.get("detail"), LuckResult.class);
                getView().onRewardGet(result, gson.fromJson(value.get("reward"), LuckReward.class));
            }

            @Override
            public void onFail(Throwable error) {
                getView().onRewardFail();
            }
        });
    }

    /** Loads the reward ad that the double needs: onAd with it, or onNoAd. */
    public void getReward(Activity activity, final Function1<IDoRewardAd, Unit> onAd, final Function0<Unit> onNoAd) {
        PriviTroSdk.loadReward(activity, AdSourceConfig.getInstance().getRewardAdId(), "luck_detail", new DoAdCreateListenerAdapter<IDoRewardAd>() {
            @Override
            public void onAdCreateSucc(IDoRewardAd ad) {
                onAd.invoke(ad);
            }

            @Override
            public void onAdCreateFailed(int errorCode, Object extra) {
                onNoAd.invoke();
            }
        });
    }

    /** Asks for the card's double, to be paid when the reward ad shows. */
    public void requestDouble(Activity activity, final IDoRewardAd ad) {
        exec(1, new Callable<LuckReward>() {
            @Override
            public LuckReward call() throws Exception {
                return gson.fromJson(RequestClient.newRequest().path("/luck/double").param("id", id).send(), LuckReward.class);
            }
        }, new Result<LuckReward>() {
            @Override
            public void onSuccess(LuckReward reward) {
                getView().onDoubleSucc(result, reward, ad);
            }

            @Override
            public void onFail(Throwable error) {
                getView().onDoubleFail();
            }
        });
    }
}
