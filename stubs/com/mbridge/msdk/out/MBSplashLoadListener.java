// Stand-in for the Mintegral ad SDK's MBSplashLoadListener (com.mbridge.msdk.out).
package com.mbridge.msdk.out;

public interface MBSplashLoadListener {
    void onLoadSuccessed(MBridgeIds ids, int reqType);

    void onLoadFailed(MBridgeIds ids, String message, int reqType);

    void isSupportZoomOut(MBridgeIds ids, boolean supported);
}
