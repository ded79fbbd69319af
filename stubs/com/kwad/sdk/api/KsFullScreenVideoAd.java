// Stand-in for the Kuaishou ad SDK's KsFullScreenVideoAd (com.kwad.sdk.api).
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsFullScreenVideoAd {
    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config);

    interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onSkippedVideo();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();
    }
}
