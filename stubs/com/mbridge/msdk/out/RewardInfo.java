// Stand-in for the Mintegral ad SDK's RewardInfo (com.mbridge.msdk.out).
package com.mbridge.msdk.out;

public class RewardInfo {
    public boolean isCompleteView() {
        return false;
    }
}
