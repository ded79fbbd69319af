/*
 * Pair of callbacks told when a native ad loader's event starts and finishes.
 */
package com.privitro.new1;

public interface AdEventSink {
    void onEventStarted(NativeAdLoader adEvent);
    void onEventFinished(NativeAdLoader adEvent);
}
