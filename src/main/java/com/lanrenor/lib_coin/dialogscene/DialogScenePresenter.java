package com.lanrenor.lib_coin.dialogscene;

import android.app.Activity;

import com.lanrenor.lib_coin.core.mvp.Presenter;

import java.util.concurrent.Callable;

import dl.net.RequestClient;

/**
 * A scene reward (the blessing bag, a floating coin): the coin server pays the scene's coins
 * (/scene/coins); the reward dialog then loads its own ad.
 */
public final class DialogScenePresenter extends Presenter<DialogSceneView> {
    public void requestAd(Activity activity, final String sceneId, String tag) {
        exec(1, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return RequestClient.newRequest().path("/scene/coins").param("scene", sceneId).send()
                        .getAsJsonObject().get("coin").getAsInt();
            }
        }, new Result<Integer>() {
            @Override
            public void onSuccess(Integer coins) {
                getView().onLoadAdSuc(coins, null);
            }

            @Override
            public void onFail(Throwable error) {
                getView().onFinish();
            }
        });
    }
}
