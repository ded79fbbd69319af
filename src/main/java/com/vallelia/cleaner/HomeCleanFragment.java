package com.vallelia.cleaner;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.express.cicada.weather.clear.R;

import app.clean.ui.CacheFragmentHelper;

/**
 * Home's page of clean cards; the cards bind themselves through {@link CacheFragmentHelper}.
 */
public class HomeCleanFragment extends Fragment {
    private CacheFragmentHelper helper;

    public HomeCleanFragment() {
        super(R.layout.fragment_home_clean);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helper = new CacheFragmentHelper(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the cards asked with 104 (CacheItemView): bind them again, so that they scan on resume
        if (requestCode == 104 && getView() != null) {
            helper = new CacheFragmentHelper(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (helper.isScanExpired()) {
            helper.refreshAll();
        }
    }
}
