// Stand-in for the Mintegral ad SDK's MBridgeIds (com.mbridge.msdk.out).
package com.mbridge.msdk.out;

public class MBridgeIds {
    /** The SDK's "no ad" message, the only load answer this stand-in gives. */
    public static final String NO_AD_MSG = "EXCEPTION_RETURN_EMPTY";
}
