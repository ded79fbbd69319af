/*
 * Shows a Sigmob splash ad that was already loaded into the given container, hides the caller's
 * skip view and leaves the display to the SDK.
 */
package zw.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.privitro.common.bean.ItemBean;
import com.sigmob.windad.Splash.WindSplashAD;

public class SigmobSplashHolder extends AbstractAdView {
    private WindSplashAD splashAd;

    public SigmobSplashHolder(@NonNull String adPositionTag, @NonNull ItemBean adItem, @NonNull WindSplashAD splashAd) {
        super(adPositionTag, adItem);
        this.splashAd = splashAd;
        // Sets the inherited expireMinutes to 30 for this network.
        this.expireMinutes=30;
    }

    @Override
    public boolean attach(Activity activity, View skipView, ViewGroup container) {
        super.attach(activity, skipView, container);
        if (!checkAdEnabled()) return false;
        if (skipView != null) {
            skipView.setVisibility(View.INVISIBLE);
        }

        // The null check reads the container field, while showAd receives the container parameter.
        if (this.container != null) {
            destroyed = true;
            splashAd.showAd(container);
        }
        return true;
    }
}
