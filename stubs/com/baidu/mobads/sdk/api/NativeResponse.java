// Stand-in for the Baidu mobads SDK interface com.baidu.mobads.sdk.api.NativeResponse.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    String getVideoUrl();

    String getBrandName();

    String getBaiduLogoUrl();

    int getAdActionType();

    int getDownloadStatus();

    boolean isAdAvailable(Context context);

    void registerViewForInteraction(View view, AdInteractionListener listener);

    void recordImpression(View view);

    void handleClick(View view);

    interface AdInteractionListener {
        void onAdClick();

        void onAdUnionClick();

        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();
    }
}
