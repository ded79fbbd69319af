package com.lanrenor.lib_coin.video.tt.s;

import androidx.fragment.app.Fragment;

import com.lanrenor.lib_coin.core.mvp.MvpView;

/** The feeds tab: the SDK's news fragment, or the reload button. */
public interface TtNewsView extends MvpView {
    void onGet(Fragment fragment);

    void onGetFailed();
}
