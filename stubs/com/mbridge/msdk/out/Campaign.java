// Stand-in for the Mintegral ad SDK's Campaign (com.mbridge.msdk.out).
package com.mbridge.msdk.out;

public interface Campaign {
    String getAppName();

    String getAppDesc();

    String getIconUrl();

    String getAdCall();
}
