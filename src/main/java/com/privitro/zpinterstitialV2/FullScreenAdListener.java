package com.privitro.zpinterstitialV2;

/**
 * Callbacks receive the InterstitialLoader that became ready or was shown.
 */
public interface FullScreenAdListener {

    void onFullScreenReady(InterstitialLoader loader);

    void onFullScreenShow(InterstitialLoader loader);

}
