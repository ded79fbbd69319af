/*
 * Narrows the shared generic listener to RewardNativeAd, so each of these callbacks hands over the
 * ad that raised it.
 */
package com.privitro.zpinterstitialV2;

import androidx.annotation.NonNull;

/**
 * 插屏事件监听
 */
public interface AdListener extends com.privitro.new1.AdListener<RewardNativeAd> {

    void onAdLoaded(@NonNull RewardNativeAd ad);

    void onAdShown(@NonNull RewardNativeAd ad);

    void onAdImpressed(@NonNull RewardNativeAd ad);
}
