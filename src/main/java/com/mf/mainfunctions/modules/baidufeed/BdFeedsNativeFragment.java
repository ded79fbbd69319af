package com.mf.mainfunctions.modules.baidufeed;

import com.mf.mainfunctions.base.FeedsFragment;

/**
 * News feed page of Baidu content (news type "Baidu").
 */
public class BdFeedsNativeFragment extends FeedsFragment {

    public static BdFeedsNativeFragment getInstance(int source) {
        BdFeedsNativeFragment fragment = new BdFeedsNativeFragment();
        fragment.source = source;
        return fragment;
    }
}
