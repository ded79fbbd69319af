/*
 * Builds the feeds fragment for the configured news type. The boolean flag selects source 222 when
 * true and 111 when false, and it is also stored in the fragment's argument bundle.
 */
package app.ads;

import android.os.Bundle;

import com.b.common.bean.CleanConfig;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.base.FeedsFragment;
import com.mf.mainfunctions.modules.baidufeed.BdFeedsNativeFragment;
import com.mf.mainfunctions.modules.bdmix.BdMixFragment;

import app.clean.CleanConfigHelper;

public class FeedsFragmentFactory {
    public static FeedsFragment createFeedsFragment(boolean z) {
        FeedsFragment fragment = createFragment(CleanConfigHelper.resolveNewsType(), z ? 222 : 111);
        fragment.setArguments(createArguments(z));
        return fragment;
    }

    public static FeedsFragment createFragment(int newsType, int source) {
        // Only TYPE_BAI_DU produces BdFeedsNativeFragment, and every other news type produces
        // BdMixFragment.
        return newsType == CleanConfig.TYPE_BAI_DU ? BdFeedsNativeFragment.getInstance(source) : BdMixFragment.getInstance(source);
    }

    public static FeedsFragment newDefaultFragment() {
        // With false, the source is 111 and the bundle holds false.
        return createFeedsFragment(false);
    }

    private static Bundle createArguments(boolean z) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(""), z);
        return bundle;
    }
}
