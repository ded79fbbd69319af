// Stand-in for the Mintegral ad SDK's MBMediaView (com.mbridge.msdk.nativex.view): a plain FrameLayout.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.Campaign;

public class MBMediaView extends FrameLayout {
    public MBMediaView(Context context) {
        super(context);
    }

    public MBMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(Campaign campaign) {
    }
}
