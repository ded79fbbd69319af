// Stand-in for the Baidu mobads SDK class com.baidu.mobads.sdk.api.AppActivity.
package com.baidu.mobads.sdk.api;

public class AppActivity {
    public static void canLpShowWhenLocked(boolean show) {
    }
}
