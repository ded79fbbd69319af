package com.lanrenor.lib_coin.dialogscene;

import com.lanrenor.lib_coin.core.mvp.MvpView;
import com.privitro.sdk.IDoNativeAd;

/** The scene reward's host: the scene's coins (and an ad when one was loaded), or the end. */
public interface DialogSceneView extends MvpView {
    void onLoadAdSuc(int coins, IDoNativeAd ad);

    void onFinish();
}
