package com.vallelia.cleaner;

import android.app.Activity;
import android.content.Intent;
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the cards start their screens with 666-672, in the order of the helper's items 1-7
        if (resultCode == Activity.RESULT_OK && requestCode >= 666 && requestCode <= 672) {
            helper.hideButtonAt(requestCode - 665);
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
