// Stand-in for the Pangle SDK class com.bytedance.sdk.openadsdk.TTAdSdk.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static void updateAdConfig(TTAdConfig config) {
    }
}
