package com.lanrenor.lib_coin.video.tt.v;

import androidx.fragment.app.Fragment;

import com.lanrenor.lib_coin.core.mvp.MvpView;

/** A Toutiao content page's host: the SDK's fragment, or the reload button. */
public interface TtContentView extends MvpView {
    void onGet(Fragment fragment);

    void onGetFailed();
}
