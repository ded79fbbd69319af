// Stand-in for the Baidu mobads SDK class com.baidu.mobads.sdk.api.MobadsPermissionSettings.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    public static void setPermissionReadDeviceID(boolean allow) {
    }

    public static void setPermissionAppList(boolean allow) {
    }

    public static void setLimitPersonalAds(boolean limit) {
    }
}
