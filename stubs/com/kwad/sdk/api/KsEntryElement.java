// Stand-in for the Kuaishou content SDK's KsEntryElement (com.kwad.sdk.api).
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsEntryElement {
    View getEntryView(Context context, OnFeedClickListener listener);

    interface OnFeedClickListener {
        void handleFeedClick(int feedType, int position, View view);
    }
}
