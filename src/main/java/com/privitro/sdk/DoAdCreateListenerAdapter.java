package com.privitro.sdk;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * 广告加载监听: every callback does nothing until a caller overrides it.
 */
@Keep
public abstract class DoAdCreateListenerAdapter<T> {
    public void onAdCreateStart() {
    }

    public void onAdCreateSucc(@NonNull T ad) {
    }

    public void onAdCreateFailed(int errorCode, @Nullable Object extra) {
    }

    public void onAdPrepared() {
    }

    public void onAdFailed(int errorCode, @Nullable Object extra) {
    }

    public void onAdImpressed() {
    }

    public void onAdImpressedDetail(@Nullable Map<String, Object> adDetail) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdRewarded() {
    }

    public void onAdVideoSkipped() {
    }
}
