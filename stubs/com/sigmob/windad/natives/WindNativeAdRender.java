// Stand-in for the Sigmob ad SDK's WindNativeAdRender (com.sigmob.windad.natives).
package com.sigmob.windad.natives;

import android.content.Context;
import android.view.View;

public interface WindNativeAdRender<T> {
    View createView(Context context, int nativeAdType);

    void renderAdView(View view, T data);
}
