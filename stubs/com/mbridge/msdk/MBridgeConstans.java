// Stand-in for the Mintegral ad SDK's MBridgeConstans (com.mbridge.msdk).
package com.mbridge.msdk;

public class MBridgeConstans {
    public static final String PLACEMENT_ID = "placement_id";
}
