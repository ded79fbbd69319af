package com.vallelia.cleaner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cc.widget.CustomViewPager;
import com.privitro.shell.R;
import com.google.android.material.tabs.TabLayout;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;


    @UiThread
    public HomeActivity_ViewBinding(HomeActivity homeActivity, View view) {
        this.target = homeActivity;
        homeActivity.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabs_bottom, "field 'tabLayout'", TabLayout.class);
        homeActivity.vpHome = Utils.findRequiredViewAsType(view, R.id.vp_home, "field 'vpHome'", CustomViewPager.class);
        homeActivity.flAdWrapper = Utils.findRequiredViewAsType(view, R.id.fl_ad, "field 'flAdWrapper'", FrameLayout.class);
        homeActivity.tvPop = Utils.findRequiredViewAsType(view, R.id.tv_priority, "field 'tvPop'", TextView.class);
        homeActivity.interAdContainer = Utils.findRequiredViewAsType(view, com.privitro.R.id.home_ad_container, "field 'interAdContainer'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity homeActivity = this.target;
        if (homeActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        homeActivity.tabLayout = null;
        homeActivity.vpHome = null;
        homeActivity.flAdWrapper = null;
        homeActivity.tvPop = null;
        homeActivity.interAdContainer = null;

    }

}
