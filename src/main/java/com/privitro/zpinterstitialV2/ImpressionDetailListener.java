/*
 * Adds load, show and impression callbacks that each carry a non-null map of details to the plain
 * ad events.
 */
package com.privitro.zpinterstitialV2;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 广告事件监听
 */
public interface ImpressionDetailListener extends AdEventListener {

    void onAdPreparedDetail(@NonNull Map<String,Object> details);

    void onAdShowDetail(@NonNull Map<String,Object> details);

    void onAdImpressedDetail(@NonNull Map<String,Object> details);
}
