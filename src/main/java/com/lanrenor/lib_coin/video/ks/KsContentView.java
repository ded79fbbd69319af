package com.lanrenor.lib_coin.video.ks;

import com.kwad.sdk.api.KsContentPage;
import com.lanrenor.lib_coin.core.mvp.MvpView;

/** A Kuaishou content page's host. */
public interface KsContentView extends MvpView {
    void onGet(KsContentPage page);
}
