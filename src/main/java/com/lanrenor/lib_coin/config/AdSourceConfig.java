package com.lanrenor.lib_coin.config;

import com.privitro.sdk.PriviTroConstant;

/** The one holder of the coin screens' ad ids (the COIN_* placements of the ad layer). */
public final class AdSourceConfig {
    public static final AdSourceConfig instance = new AdSourceConfig();

    public static AdSourceConfig getInstance() {
        return instance;
    }

    /** A numbered placement. */
    public static final class Placement {
        private final String placementId;

        Placement(String placementId) {
            this.placementId = placementId;
        }

        public String getPlacementId() {
            return placementId;
        }
    }

    private final Placement nativeAd = new Placement(PriviTroConstant.COIN_NATIVE_PLACEMENT);

    public AdSourceConfig getConfig() {
        return this;
    }

    /** The coin tab's native ad. */
    public Placement getNativeAd() {
        return nativeAd;
    }

    public String getBannerAdId() {
        return PriviTroConstant.COIN_BANNER_PLACEMENT;
    }

    public String getDialogAdId() {
        return PriviTroConstant.COIN_ALERT_NATIVE_PLACMENT;
    }

    public String getWithdrawInterstitialId() {
        return PriviTroConstant.COIN_PAGE_INTER_INTERSTITIAL_PLACEMENT;
    }

    public String getLuckNativeId() {
        return PriviTroConstant.COIN_NATIVE_PLACEMENT1;
    }

    public String getCoinDialogAdId() {
        return PriviTroConstant.COIN_NATIVE_PLACEMENT2;
    }

    public String getTipDialogAdId() {
        return PriviTroConstant.COIN_NATIVE_PLACEMENT_TASK;
    }

    /** The reward video of the scratch card's double and of the timed play reward. */
    public String getRewardAdId() {
        return PriviTroConstant.COIN_REWARD_PLACEMENT;
    }

    /** The daily sign-in dialog's ad. */
    public String getAdId() {
        return PriviTroConstant.COIN_ALERT_NATIVE_PLACMENT;
    }

    /** The interstitial a merged ad screen shows when it closes. */
    public static String getCloseParam() {
        return PriviTroConstant.COIN_PAGE_INTER_INTERSTITIAL_TASK;
    }
}
