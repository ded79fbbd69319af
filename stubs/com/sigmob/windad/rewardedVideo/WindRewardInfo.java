// Stand-in for the Sigmob ad SDK's WindRewardInfo (com.sigmob.windad.rewardedVideo).
package com.sigmob.windad.rewardedVideo;

public class WindRewardInfo {
    public boolean isComplete() {
        return false;
    }
}
