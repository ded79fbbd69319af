// Stand-in for the GroMore SDK class com.bytedance.msdk.api.v2.GMPrivacyConfig.
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
    public boolean isLimitPersonalAds() {
        return false;
    }
}
