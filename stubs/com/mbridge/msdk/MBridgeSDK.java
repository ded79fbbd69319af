// Stand-in for the Mintegral ad SDK's MBridgeSDK (com.mbridge.msdk), the object MBridgeSDKFactory hands out.
package com.mbridge.msdk;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MBridgeSDK {
    public void updateDialogWeakActivity(WeakReference<Activity> activity) {
    }

    public void setDoNotTrackStatus(boolean doNotTrack) {
    }
}
