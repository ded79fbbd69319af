package com.vallelia.cleaner;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.express.cicada.weather.clear.R;

import app.ads.FeedsFragmentFactory;

/**
 * Home's news page: holds the feed that {@link FeedsFragmentFactory} picks.
 */
public class HomeFeedsFragment extends Fragment {

    public HomeFeedsFragment() {
        super(R.layout.fragment_home_feeds);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.home_feeds_container, FeedsFragmentFactory.newDefaultFragment())
                    .commit();
        }
    }
}
