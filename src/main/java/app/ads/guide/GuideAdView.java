/*
 * Builds the result screen that follows a finished task, combining the standard done content with
 * either a promotional guide panel or a mediation ad. onShow first renders DoneResultView on the
 * same root, then tries bindGuideView; if a guide config exists it shows the guide and a banner in
 * the guide_ad container, otherwise it shows the mediation slot's ad in fl_ad and slides its
 * wrapper in. The mediation slot reports back through the AdListener2 callbacks, and the close and
 * failure callbacks post CleanEvent 904. Show counters are kept in PrefsStore across launches.
 */
package app.ads.guide;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.common.util.DpUtils;
import com.privitro.BannerAd;
import com.privitro.new1.AdListener2;
import com.privitro.new1.AdRegistry;
import com.privitro.new1.AdSlot2;
import com.privitro.utils.DimenUtils;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import app.analytics.Logger;
import zw.event.CleanEvent;
import zw.event.EventCenter;
import zw.admanager.AdManager;
import zw.admanager.AdManagerCallback;
import app.cleaner.cache.AppState;
import app.storage3.PrefsStore;

public class GuideAdView extends BaseResultView implements AdListener2 {

    /**
     * PrefsStore key for how many times the mediation ad was actually shown on this screen.
     */
    private static final String SHOW_COUNT_KEY = StringDecoder.decode("");

    private final Activity activity;
    private final int adSlot;
    private final String source;
    private final String adUnitName;
    /**
     * Taken from AdRegistry once per view, with this view registered as its listener so the
     * prepared, clicked, closed and failed callbacks arrive here.
     */
    private final AdSlot2 mediationLoader;

    private View rootView;
    private ViewGroup adContainer;

    private boolean guideShown = false;
    private boolean guideClicked = false;
    private boolean adClicked;
    private BannerAd adLoader;

    public GuideAdView(Activity activity, int adSlot, String source, String adUnitName) {
        super(activity);
        this.activity = activity;
        this.adSlot = adSlot;
        this.source = source;
        this.adUnitName = adUnitName;
        mediationLoader = AdRegistry.getSlot(StringDecoder.decode(""));
        mediationLoader.setListeners(this, null);
    }

    /**
     * Returns true only when AdManager is enabled and has a config for this slot; then the guide
     * panel is filled from that config, reported as exposed and made clickable. A false result
     * makes onShow fall back to the mediation ad path.
     */
    private boolean bindGuideView(View guide) {
        if (!AdManager.isEnabled())
            return false;

        final AdManagerCallback callback = AdManager.getAdConfig(getConfig());

        if (callback != null) {
            final ImageView icon = (ImageView) guide.findViewById(R.id.img_func_pic);
            final TextView message = (TextView) guide.findViewById(R.id.txt_guide_message);
            final Button action = (Button) guide.findViewById(R.id.btn_go_handle);
            final RelativeLayout linearLayout = (RelativeLayout) guide.findViewById(R.id.rl_guide_wrapper);

            icon.setImageResource(callback.getIconRes());
            message.setText(Html.fromHtml(callback.getMessageHtml()));
            action.setText(callback.getButtonText());
            linearLayout.setVisibility(View.VISIBLE);

            callback.onExposed();

            // A click logs the placement and source, records the click so refreshAd stops
            // reporting the guide as pending, opens the config's intent and finishes the current
            // activity.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + getConfig().getPlacement(),
                            StringDecoder.decode("") + source);
                    guideClicked = true;
                    AdManager.markClicked();
                    activity.startActivity(callback.getIntent(activity));
                    activity.finish();
                }
            });
            return true;
        }
        return false;
    }

    private void slideIn(View wrapper) {
        wrapper.setVisibility(View.VISIBLE);

        // Animates the wrapper from DpUtils.getStartOffset(activity) back to 0 over 800 ms,
        // accelerating towards the end.
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(wrapper,
                StringDecoder.decode(""),
                DpUtils.getStartOffset(activity),
                0
        );
        slideUp.setDuration(800);
        slideUp.setInterpolator(new AccelerateInterpolator());
        slideUp.start();
    }

    /**
     * Only looks the container up once; when onShow has not set it yet, this relies on setRootView
     * having been called first, because it reads the rootView field.
     */
    private void findAdContainer() {
        if (adContainer == null) {
            adContainer = rootView.findViewById(R.id.fl_ad);
        }
    }

    /**
     * A failed show is handled as an ad failure, so CleanEvent 904 is posted and the counter is
     * left unchanged. On success the counter goes up, and the event is logged only for counts 1
     * and 2; from the third show on nothing is logged.
     */
    private void updateShowCount() {
        findAdContainer();

        if (!showAd()) {
            onAdFailed();
            return;
        }

        int count = PrefsStore.getInt(SHOW_COUNT_KEY);
        PrefsStore.putInt(SHOW_COUNT_KEY, ++count);

        if (count <= 2) {
            Logger.logEvent(StringDecoder.decode("") + count);
        }
    }

    /**
     * False when the slot has no ad ready; otherwise the result reflects whether the slot could
     * show that ad in adContainer.
     */
    private boolean showAd() {
        if (mediationLoader.getCurrentAd() == null)
            return false;
        return mediationLoader.show(activity, adContainer);
    }

    /**
     * Handles an ad that becomes ready after onShow has already run, placing it in the fl_ad
     * container.
     */
    @Override
    public void onAdPrepared() {
        findAdContainer();
        showAd();
    }

    @Override
    public void onAdImpressed() {
    }

    @Override
    public void onAdClicked() {
        adClicked = true;
    }

    @Override
    public void onAdClosed() {
        // Closing and failing post the same event, so subscribers treat both as the ad being
        // finished.
        EventCenter.post(new CleanEvent(904));
    }

    @Override
    public void onAdFailed() {
        EventCenter.post(new CleanEvent(904));
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * While the guide is visible and has not been clicked it is reported as pending; the slot then
     * shows its best ad only if it currently holds one.
     */
    public void refreshAd() {
        if (guideShown && !guideClicked) {
            AdManager.reportPending();
        }

        AdSlot2.AdHolder current = mediationLoader.getCurrentAd();
        if (current != null) {
            mediationLoader.showBestAd(activity, adContainer);
        }
    }

    @Override
    protected void onShow(View rootView, Object param, boolean isPrelinkSuccess) {
        // The done content is drawn first on the same root so that the guide or ad is layered onto
        // an already populated screen.
        DoneResultView other = new DoneResultView(activity, adSlot, source, adUnitName);
        other.onShow(rootView, param, isPrelinkSuccess);

        // Counts calls to onShow; the event is logged only on the second call, so for example
        // counts 1 and 3 log nothing.
        int count = PrefsStore.getInt(StringDecoder.decode(""));
        PrefsStore.putInt(StringDecoder.decode(""), ++count);
        if (count == 2) {
            Logger.logEvent(StringDecoder.decode(""));
        }

        adContainer = rootView.findViewById(R.id.fl_ad);
        FrameLayout guideAdContainer = rootView.findViewById(R.id.guide_ad);

        // The guide path returns early, so updateShowCount, the slide-in and CleanEvent 1001
        // happen only when no guide config is available.
        if (bindGuideView(rootView)) {
            guideShown = true;

            Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + getConfig().getPlacement(),
                    StringDecoder.decode("") + source);

            // With ads blocked, the banner is not created and the preference write below is
            // skipped as well.
            if (AppState.adsBlocked) return;

            adLoader = new BannerAd((Activity) context, guideAdContainer,
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    180,
                    DimenUtils.getAdWidthDp(20), null, null, null);

            boolean adLoaded = adLoader.isLoaded();

            if (!adLoaded) {
                adLoader.show();
            }

            PrefsStore.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        PrefsStore.putString(StringDecoder.decode(""), StringDecoder.decode(""));

        updateShowCount();
        slideIn(rootView.findViewById(R.id.result_native_ad_wrapper));
        EventCenter.post(new CleanEvent(1001));
    }

    /**
     * Shows the current ad again only after onAdClicked has recorded a click; otherwise it does
     * nothing.
     */
    public void resumeAdIfClicked() {
        if (adClicked) {
            showAd();
        }
    }

    @NonNull
    public AdManagerCallback getConfig() {
        return AdManager.getConfig(adSlot);
    }

    public void release() {
    }
}
