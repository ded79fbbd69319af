// Stand-in for the vivo push SDK's PushClient: this device has no vivo push service, so it is not supported and turning push on fails.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    /** Answered to every request: no vivo push service on this device. */
    private static final int NOT_SUPPORTED = 101;
    private static PushClient instance;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public boolean isSupport() {
        return false;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(NOT_SUPPORTED);
        }
    }
}
