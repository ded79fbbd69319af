// Stand-in for the Reyun Tracking analytics SDK: init succeeds, events are dropped, the device id is empty.
package com.reyun.tracking.sdk;

import android.content.Context;

import java.util.Map;

public class Tracking {

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId, Map<String, Object> params) {
    }

    public static String getDeviceId() {
        return "";
    }

    public static void setRetentioon() {
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float amount) {
    }

    public static void setEvent(String eventName, Map<String, Object> params) {
    }
}
