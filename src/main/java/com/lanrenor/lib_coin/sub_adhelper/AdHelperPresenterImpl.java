package com.lanrenor.lib_coin.sub_adhelper;

import com.google.gson.JsonElement;
import com.lanrenor.lib_coin.core.mvp.Presenter;

import dl.net.RequestClient;

/** Hands AdHelper's reward videos to its view and reports each watched one to the coin server, which pays its key's reward. */
public class AdHelperPresenterImpl extends Presenter<AdHelperListener> {
    @Override
    protected void onAttach() {
        AdHelper.attach(this);
    }

    @Override
    public void destroy() {
        AdHelper.detach(this);
        super.destroy();
    }

    void onRewardClose(boolean rewardOk) {
        if (isAttached()) {
            getView().onRewardClose(rewardOk);
        }
    }

    void onRewarded(final String key) {
        if (!isAttached()) {
            return;
        }
        getView().onReward();
        exec(0, () -> RequestClient.newRequest().path("/ad/report").param("key", key).send(), new Result<JsonElement>() {
            @Override
            public void onSuccess(JsonElement value) {
                getView().onReportSucc(new AdReportResult(key, value.getAsJsonObject().get("coin").getAsLong()));
            }

            @Override
            public void onFail(Throwable error) {
                getView().onReportFailed();
            }
        });
    }
}
