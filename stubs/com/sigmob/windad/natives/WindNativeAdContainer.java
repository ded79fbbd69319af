// Stand-in for the Sigmob ad SDK's WindNativeAdContainer (com.sigmob.windad.natives): a plain FrameLayout.
package com.sigmob.windad.natives;

import android.content.Context;
import android.widget.FrameLayout;

public class WindNativeAdContainer extends FrameLayout {
    public WindNativeAdContainer(Context context) {
        super(context);
    }
}
