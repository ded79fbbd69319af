/*
 * Wraps a loaded GMSplashAd so it can be shown as an ad view. Attaching it hides the given splash
 * view, shows the SDK ad in the container and records the ad's normalized pre-eCPM. The SDK's
 * click, show, dismiss, skip and show-failure callbacks are passed to the base class's notify
 * methods, and dismiss, skip and show failure are all reported as a close.
 */
package zw.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.privitro.common.bean.ItemBean;
import com.privitro.utils.AdUtils;

public class GromSplashAdapter extends AbstractAdView {

    private GMSplashAd gmSplashAd;

    public GromSplashAdapter(@NonNull String positionTag, @NonNull ItemBean itemBean, @NonNull GMSplashAd splashAd) {
        super(positionTag, itemBean);
        gmSplashAd = splashAd;
    }

    @Override
    public boolean attach(Activity act, View splashView, ViewGroup container) {
        super.attach(act, splashView, container);
        // When the base check fails, this returns false before the SDK ad is touched, so nothing
        // is shown.
        if(!checkAdEnabled()) {
            return false;
        }

        if (splashView != null) {
            splashView.setVisibility(View.INVISIBLE);
        }

        // The listener is set before showAd so that callbacks raised while the ad is being shown
        // are not missed.
        gmSplashAd.setAdSplashListener(adListener);
        gmSplashAd.showAd(container);
        setEcpm(AdUtils.normalizeEcpm(gmSplashAd.getPreEcpm()));
        destroyed = true;
        return true;
    }

    GMSplashAdListener adListener = new GMSplashAdListener() {
        @Override
        public void onAdClicked() {
            notifyAdClicked();
        }

        @Override
        public void onAdDismiss() {
            notifyAdClosed();
        }

        @Override
        public void onAdShow() {
            notifyAdShown();
        }

        @Override
        public void onAdShowFail(AdError adError) {
            notifyAdClosed();
        }

        @Override
        public void onAdSkip() {
            notifyAdClosed();
        }
    };
}
