package com.lanrenor.lib_coin.video.ks;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.lanrenor.lib_coin.core.mvp.Presenter;

import java.util.concurrent.Callable;

import dl.net.RequestClient;

/** Asks the coin server for the Kuaishou content position, then the SDK for its page. */
public final class KsContentPresenter extends Presenter<KsContentView> {
    public void loadPage() {
        exec(0, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return RequestClient.newRequest().path("/video/ks").send().getAsJsonObject().get("pos_id").getAsLong();
            }
        }, new Result<Long>() {
            @Override
            public void onSuccess(Long posId) {
                getView().onGet(KsAdSDK.getLoadManager().loadContentPage(new KsScene.Builder(posId).build()));
            }

            @Override
            public void onFail(Throwable error) {
            }
        });
    }
}
