package dl.ad;

import com.privitro.sdk.IDoRewardAd;

/** The reward ad that the timed reward offers, held from its load until the offer closes. */
public final class RewardAdHolder {
    private static IDoRewardAd current;

    private RewardAdHolder() {
    }

    public static synchronized IDoRewardAd current() {
        return current;
    }

    public static synchronized void hold(IDoRewardAd ad) {
        current = ad;
    }

    public static synchronized void clear() {
        current = null;
    }
}
