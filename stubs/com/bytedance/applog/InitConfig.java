// Stand-in for the ByteDance AppLog SDK's InitConfig: the SDK is absent, so it keeps nothing.
package com.bytedance.applog;

public class InitConfig {
    public InitConfig(String appId, String channel) {
    }

    public void ZzZZZĚZzZZZݙĚ(int value) {
    }

    public void ZzZZzęZzZZz૩ę(String value) {
    }

    public void ZzZzŞZzZzОŞ() {
    }
}
