/*
 * Hosts a child fragment supplied through CoinFragmentView. onViewCreated registers a
 * CoinPresenter and calls requestFragment, and onFragmentGet swaps any fragment it receives into
 * the coin_content slot.
 */
package com.lanrenor.lib_coin.shell;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.core.mvp.AbsMvpFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CoinFragment extends AbsMvpFragment implements CoinFragmentView {
    @Override
    public void onFragmentGet(final Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Each call replaces whatever is already in coin_content. commitAllowingStateLoss lets the
        // swap run even after state is saved, at the cost of possibly losing it on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.coin_content, fragment).commitAllowingStateLoss();
    }

    public CoinFragment() {
        super(R.layout.fragment_coin);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The presenter must be registered before the getPresenter lookup on the next line.
        registerPresenters(new CoinPresenter[]{new CoinPresenter()});
        ((CoinPresenter) getPresenter(CoinPresenter.class)).requestFragment();
    }
}
