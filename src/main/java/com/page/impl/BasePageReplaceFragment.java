package com.page.impl;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.express.cicada.weather.clear.R;

import app.ads.FeedsFragmentFactory;

/**
 * A lock-screen page that puts the lock-screen news feed ({@code createFeedsFragment(true)}) in its
 * place and gives the host its background.
 */
public abstract class BasePageReplaceFragment extends PageAbstractFragment {

    public BasePageReplaceFragment() {
        super(R.layout.l_page);
    }

    @ColorRes
    protected abstract int getBackgroundColor();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.page_content, FeedsFragmentFactory.createFeedsFragment(true))
                    .commit();
        }
        if (callback != null) {
            callback.changeBackground(ContextCompat.getColor(requireContext(), getBackgroundColor()));
        }
    }
}
