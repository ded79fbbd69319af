package com.privitro.zpinterstitialV2;

/**
 * Callbacks receive the AdSlot2 that became ready or was shown.
 */
public interface FullScreenAdListener {

    void onFullScreenReady(AdSlot2 loader);

    void onFullScreenShow(AdSlot2 loader);

}
