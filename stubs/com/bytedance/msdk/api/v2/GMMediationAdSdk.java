// Stand-in for the GroMore SDK class com.bytedance.msdk.api.v2.GMMediationAdSdk.
package com.bytedance.msdk.api.v2;

import android.content.Context;

public class GMMediationAdSdk {
    private static boolean initialized;

    public static void initialize(Context context, GMAdConfig config) {
        initialized = true;
    }

    /** The setting config counts as loaded once the SDK is initialized. */
    public static boolean configLoadSuccess() {
        return initialized;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
    }

    public static void updatePrivacyConfig(GMPrivacyConfig config) {
    }
}
