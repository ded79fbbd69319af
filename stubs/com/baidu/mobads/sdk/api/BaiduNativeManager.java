// Stand-in for the Baidu mobads SDK class com.baidu.mobads.sdk.api.BaiduNativeManager.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNativeManager {
    /** The SDK's error code and message for a request that no ad fills. */
    static final int NO_AD_CODE = 3040;
    static final String NO_AD_MSG = "no ad";

    public BaiduNativeManager(Context context, String adPlaceId, boolean isCacheVideo, int timeoutMillis) {
    }

    public void setCacheVideoOnlyWifi(boolean onlyWifi) {
    }

    public void loadFeedAd(RequestParameters requestParameters, final FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAd(NO_AD_CODE, NO_AD_MSG);
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> nativeResponses);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int errorCode, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
