package com.lanrenor.lib_coin.video;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrenor.lib_coin.core.mvp.Presenter;

import java.util.List;
import java.util.concurrent.Callable;

import dl.net.RequestClient;

/** Loads the video tab's pages from the coin server; tag 1 shows the tab's progress overlay. */
public final class VideoPresenter extends Presenter<VideoView> {
    static final int TAG_LOAD = 1;

    public void load() {
        exec(TAG_LOAD, new Callable<List<VideoTabData>>() {
            @Override
            public List<VideoTabData> call() throws Exception {
                return new Gson().fromJson(RequestClient.newRequest().path("/video/tabs").send(),
                        new TypeToken<List<VideoTabData>>() { }.getType());
            }
        }, new Result<List<VideoTabData>>() {
            @Override
            public void onSuccess(List<VideoTabData> list) {
                getView().onGet(list);
            }

            @Override
            public void onFail(Throwable error) {
                getView().onGetFail();
            }
        });
    }
}
