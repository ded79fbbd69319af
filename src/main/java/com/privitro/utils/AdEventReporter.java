/*
 * Records one analytics event whose name and parameter keys come from StringDecoder. The event
 * carries a fixed id, the ad config version from PriviTroConfig and the two caller flags, and is
 * handed to the analytics object returned by AnalyticsProvider.getAnalytics().
 */
package com.privitro.utils;

import com.privitro.common.config.PriviTroConfig;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;

import java.util.HashMap;
import java.util.Map;

public final class AdEventReporter {
    public static final void reportEvent(boolean isEnable, boolean isShow) {
        String event = StringDecoder.decode(
                "");
        Map<String, Object> params = new HashMap<String, Object>();
        int eventId = 551;
        params.put(StringDecoder.decode(
                ""), eventId);
        params.put(StringDecoder.decode(
                ""), PriviTroConfig.getAdConfigVersion());
        params.put(StringDecoder.decode(
                ""), isEnable);
        params.put(StringDecoder.decode(
                ""), isShow);
        AnalyticsProvider.getAnalytics().record(event, params);
    }
}
