// Stand-in for the Sigmob ad SDK's WindNativeAdRequest (com.sigmob.windad.natives).
package com.sigmob.windad.natives;

import java.util.Map;

public class WindNativeAdRequest {
    private final String placementId;

    public WindNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
