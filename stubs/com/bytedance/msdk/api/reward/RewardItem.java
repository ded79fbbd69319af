// Stand-in for the GroMore SDK interface com.bytedance.msdk.api.reward.RewardItem.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
}
