package com.lanrenor.lib_coin.video.tt.v;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPSdk;
import com.lanrenor.lib_coin.core.mvp.Presenter;

/** Asks the Toutiao content SDK for the video page of an id code. */
public final class TtContentPresenter extends Presenter<TtContentView> {
    public void loadFragment(String idCode) {
        Fragment fragment = DPSdk.isInitSuccess() ? DPSdk.factory().createDraw(idCode).getFragment() : null;
        if (fragment != null) {
            getView().onGet(fragment);
        } else {
            getView().onGetFailed();
        }
    }
}
