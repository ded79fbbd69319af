package zw.rewardvideo;

import android.content.Context;

import com.mbridge.msdk.out.MBRewardVideoHandler;

/**
 * Creates the Mintegral reward-video handler for one placement and unit.
 */
public final class MbRewardVideoFactory {
    private static final MbRewardVideoFactory INSTANCE = new MbRewardVideoFactory();

    public static MbRewardVideoFactory getInstance() {
        return INSTANCE;
    }

    public MBRewardVideoHandler create(Context context, String placementId, String unitId) {
        return new MBRewardVideoHandler(context, placementId, unitId);
    }
}
