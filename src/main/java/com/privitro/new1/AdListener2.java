/*
 * Parameterless callbacks for the same ad lifecycle events, for callers that need no reference to
 * the ad.
 */
package com.privitro.new1;

/**
 * Ad listener
 */
public interface AdListener2 {
    void onAdPrepared();

    void onAdImpressed();

    void onAdClicked();
    void onAdClosed();
    void onAdFailed();

}
