// Stand-in for the vivo push SDK's VUpsManager: no vivo push service here, so each request answers a failure code and no token.
package com.vivo.push.ups;

import android.content.Context;

public class VUpsManager {
    /** Answered to every request: no vivo push service on this device. */
    private static final int NOT_SUPPORTED = 101;
    private static VUpsManager instance;

    public static synchronized VUpsManager getInstance() {
        if (instance == null) {
            instance = new VUpsManager();
        }
        return instance;
    }

    public void turnOnPush(Context context, UPSTurnCallback callback) {
        if (callback != null) {
            callback.onResult(new CodeResult(NOT_SUPPORTED));
        }
    }

    public void registerToken(Context context, String appId, String appKey, String appSecret, UPSRegisterCallback callback) {
        if (callback != null) {
            callback.onResult(new TokenResult(NOT_SUPPORTED));
        }
    }
}
