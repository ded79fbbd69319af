package com.page.impl;

import com.express.cicada.weather.clear.R;

/**
 * The lock-screen news page of the mixed ("DIY") news type.
 */
public class PageADFeedsFragment extends BasePageReplaceFragment {

    @Override
    protected int getBackgroundColor() {
        return R.color.page_ad_feeds_bg;
    }
}
