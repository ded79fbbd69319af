/*
 * Base for video pager pages that passes its layout resource straight to AbsMvpFragment.
 */
package com.lanrenor.lib_coin.video;

import androidx.annotation.LayoutRes;

import com.lanrenor.lib_coin.core.mvp.AbsMvpFragment;

public class VideoChildFragment extends AbsMvpFragment {
    public VideoChildFragment(@LayoutRes int resId) {
        super(resId);
    }
}
