package com.page.impl;

import com.express.cicada.weather.clear.R;

/**
 * The lock-screen news page of the Baidu news types.
 */
public class PageBdFeedsWithAdFragment extends BasePageReplaceFragment {

    @Override
    protected int getBackgroundColor() {
        return R.color.page_bd_feeds_bg;
    }
}
