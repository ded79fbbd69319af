/*
 * Shows a Kuaishou splash ad that was already loaded and drives its own countdown on the caller's
 * skip TextView. attach adds the SDK view to the container and posts a 5-step countdown on the
 * skip view. SDK events are forwarded to the base notify methods. The skip view becomes clickable
 * when the countdown drops below 3, after an ad click, or at once when the config allows the
 * dislike button. A click on it stops the countdown and closes the ad. notifyAdClosed can be
 * reached from several paths: countdown end, SDK end, error, skip and a manual click.
 */
package zw.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.privitro.R;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.kwad.sdk.api.KsSplashScreenAd;

public class KsSplashHolder extends AbstractAdView {
    private KsSplashScreenAd splashAd;
    private boolean clickBound;
    View skipView;
    /**
     * Holds the value shown on the skip view. run displays it first and decrements it afterwards.
     */
    int countdownSeconds = 5;
    /**
     * Runs once per second on the skip view's handler. The first run, 1 s after attach, shows 5
     * again, then the runs show 4, 3, 2, 1 and 0. The run showing 0 closes the ad without
     * reposting, about 6 s after attach.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            ((TextView) skipView).setText(AppProxy.getContext().getString(R.string.do_ads_click_to_skip, countdownSeconds));
            // Skip becomes clickable from the run that shows 2. The clickBound flag keeps later
            // calls from rebinding.
            if(countdownSeconds<3){
                bindSkipClick();
            }
            if (countdownSeconds <= 0) {
                notifyAdClosed();
            } else {
                skipView.postDelayed(this, 1000);
            }
            countdownSeconds--;
        }
    };
    private KsSplashScreenAd.SplashScreenAdInteractionListener interactionListener = new KsSplashScreenAd.SplashScreenAdInteractionListener() {
        @Override
        public void onAdClicked() {
            // A click also makes the skip view usable, even if the countdown has not yet reached
            // that point.
            bindSkipClick();
            notifyAdClicked();
            Toast.makeText(AppProxy.getContext(), StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onAdShowEnd() {
            notifyAdClosed();
        }

        @Override
        public void onAdShowError(int i, String s) {
            notifyAdClosed();
        }

        @Override
        public void onAdShowStart() {
            notifyAdShown();
        }

        @Override
        public void onDownloadTipsDialogCancel() {

        }

        @Override
        public void onDownloadTipsDialogDismiss() {

        }

        @Override
        public void onDownloadTipsDialogShow() {

        }

        @Override
        public void onSkippedAd() {
            notifyAdClosed();
        }
    };

    public KsSplashHolder(@NonNull String adPositionTag, @NonNull ItemBean adItem, @NonNull KsSplashScreenAd splashAd) {
        super(adPositionTag, adItem);
        this.splashAd = splashAd;
    }

    private void bindSkipClick() {
        // Binding happens at most once. With a null skip view the flag stays false, so a later
        // call can still bind.
        if (!clickBound && skipView != null) {
            clickBound = true;
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Zeroing the count and removing the pending task stops further ticks, so the
                    // countdown cannot close the ad again.
                    countdownSeconds = 0;
                    skipView.removeCallbacks(countdownTask);
                    notifyAdClosed();
                }
            });
        }
    }

    @Override
    public boolean attach(Activity activity, View skipView, ViewGroup container) {
        super.attach(activity, skipView, container);
        if(!checkAdEnabled())return false;

        this.skipView = skipView;
        // Without a skip view no countdown runs, and closing then depends only on SDK callbacks.
        if (this.skipView != null) {
            this.skipView.setVisibility(View.VISIBLE);
            ((TextView) this.skipView).setText(AppProxy.getContext().getString(R.string.do_ads_click_to_skip, countdownSeconds));
            this.skipView.postDelayed(countdownTask, 1000);
            if(AdUtils.shouldShowDislikeBtn(ParametersConfig.splashConfigs,getAdPositionTag(),itemBean)) {
                bindSkipClick();
            }
        }

        // The view is created with interactionListener, so its start, end, skip and error events
        // reach the notify methods.
        container.addView(splashAd.getView(activity, interactionListener));
        destroyed = true;
        return true;
    }

}
