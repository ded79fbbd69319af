package com.lanrenor.lib_coin.mergead;

import com.lanrenor.lib_coin.core.mvp.MvpView;
import com.lanrenor.lib_coin.sub_adhelper.AdHelperListener;

/** The merged ad screen: told how its ads and their report to the coin server end. */
public interface MergeAdView extends MvpView, AdHelperListener {
}
