// Stand-in for the Mintegral ad SDK's MBBidNativeHandler (com.mbridge.msdk.out).
package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeConstans;

import java.util.HashMap;
import java.util.Map;

public class MBBidNativeHandler {
    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(MBridgeConstans.PLACEMENT_ID, placementId);
        return properties;
    }
}
