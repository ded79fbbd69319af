package com.lanrenor.lib_coin.video;

import com.lanrenor.lib_coin.core.mvp.MvpView;

import java.util.List;

/** The video tab: its pages, or the reload button when they could not be had. */
public interface VideoView extends MvpView {
    void onGet(List<VideoTabData> list);

    void onGetFail();
}
