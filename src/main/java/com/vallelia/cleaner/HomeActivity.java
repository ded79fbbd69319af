package com.vallelia.cleaner;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.Unbinder;

import com.cc.base.BaseActivity;
import com.cc.widget.CustomViewPager;
import com.express.cicada.weather.clear.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Home: the clean cards and the news feed, one page each under the bottom tabs.
 */
public class HomeActivity extends BaseActivity {
    // the pages by class name: a page shows once its class is in the build
    private static final String[] PAGE_CLASSES = {
            "com.vallelia.cleaner.HomeCleanFragment",
            "com.vallelia.cleaner.HomeFeedsFragment"};
    private static final int[] PAGE_TITLES = {R.string.home_tab_clean, R.string.home_tab_news};

    TabLayout tabLayout;
    CustomViewPager vpHome;
    FrameLayout flAdWrapper;
    TextView tvPop;
    ViewGroup interAdContainer;

    private Unbinder unbinder;
    private final List<Integer> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        unbinder = new HomeActivity_ViewBinding(this, getWindow().getDecorView());
        for (int i = 0; i < PAGE_CLASSES.length; i++) {
            try {
                FragmentFactory.loadFragmentClass(getClassLoader(), PAGE_CLASSES[i]);
                pages.add(i);
            } catch (Fragment.InstantiationException e) {
                // not in this build
            }
        }
        vpHome.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), PAGE_CLASSES[pages.get(position)]);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(PAGE_TITLES[pages.get(position)]);
            }
        });
        tabLayout.setupWithViewPager(vpHome);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
