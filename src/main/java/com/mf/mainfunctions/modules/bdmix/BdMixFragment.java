package com.mf.mainfunctions.modules.bdmix;

import com.mf.mainfunctions.base.FeedsFragment;

/**
 * News feed page for the other news types.
 */
public class BdMixFragment extends FeedsFragment {

    public static BdMixFragment getInstance(int source) {
        BdMixFragment fragment = new BdMixFragment();
        fragment.source = source;
        return fragment;
    }
}
