package com.lanrenor.lib_coin.video.tt.s;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPSdk;
import com.lanrenor.lib_coin.core.mvp.Presenter;

/** Asks the Toutiao content SDK for its news feed. */
public final class TtNewsPresenter extends Presenter<TtNewsView> {
    public void loadFragment() {
        Fragment fragment = DPSdk.isInitSuccess() ? DPSdk.factory().createNewsOneTab().getFragment() : null;
        if (fragment != null) {
            getView().onGet(fragment);
        } else {
            getView().onGetFailed();
        }
    }
}
