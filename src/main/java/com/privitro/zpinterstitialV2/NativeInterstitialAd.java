/*
 * Renders a Mintegral native campaign as an interstitial inside a container the caller supplies.
 * attachTo inflates a fixed layout, fills its media, icon, texts and call-to-action through the
 * inner binder, registers the clickable area with the native handler, then starts a once-a-second
 * countdown on the close label. Taps on the label are accepted once the countdown drops below two,
 * at once when the policy check allows it, or after allowClose; a tap zeroes the counter and
 * closes the ad while the activity is alive.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.privitro.R;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.sdk.AdPolicyConfig;
import com.privitro.utils.AdUtils;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.widget.MBAdChoice;

import java.lang.ref.WeakReference;
import java.util.Random;

class NativeInterstitialAd extends BaseInterstitialAd implements View.OnClickListener {

    private MBNativeHandler nativeHandler;
    private Campaign campaign;
    private int layoutId;

    private TextView closeView;
    /**
     * Keeps the click listener from being bound more than once, since the countdown, the policy
     * check and allowClose may each try.
     */
    private boolean closeClickBound;

    public NativeInterstitialAd(@NonNull String adPositionTag, @NonNull ItemBean itemBean, MBNativeHandler nativeHandler, Campaign campaign) {
        super(adPositionTag, itemBean);
        this.nativeHandler = nativeHandler;
        this.campaign = campaign;
        this.layoutId = R.layout.mtg_native_custom_container_interstitial_o;
    }

    // 关闭按钮倒计时，每秒执行一次
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // maxRetries serves as the seconds left; starting at 3, the first tick shows 2, the
            // second shows 1 and unlocks the close tap, the third reaches 0, shows the plain close
            // text and stops.
            --maxRetries;
            closeView.setText(AppProxy.getContext().getString(R.string.click_to_close_timer, maxRetries));
            if (maxRetries < 2) {
                enableCloseClick();
            }
            closeView.setText(AppProxy.getContext().getString(R.string.click_to_close_timer, maxRetries));
            // At zero the task stops reposting itself; otherwise it schedules the next tick one
            // second later on the label.
            if (maxRetries <= 0) {
                closeView.setText(R.string.click_to_close);
                closeView.removeCallbacks(countdownTask);
            } else {
                closeView.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Does nothing when the layout has no close view; the first tick runs a second after the
     * initial label is set.
     */
    private void startCountdown() {
        if (closeView != null) {
            closeView.setText(AppProxy.getContext().getString(R.string.click_to_close_timer, maxRetries));
            closeView.setVisibility(View.VISIBLE);
            closeView.postDelayed(countdownTask, 1000L);

            // The policy check can unlock closing right away, before any tick.
            if (AdUtils.shouldShowDislikeBtn(ParametersConfig.interstitialConfigs,
                    getAdPositionTag(),
                    item)) {
                enableCloseClick();
            }
        }
    }

    private void enableCloseClick() {
        if (!closeClickBound && closeView != null) {
            closeClickBound = true;
            closeView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Zeroing the counter makes a pending tick fall into its stop branch, showing the plain
        // close text without rescheduling.
        maxRetries = 0;
        if (activity != null && !activity.isFinishing()) {
            onClosed();
        }
    }

    @Override
    public void releaseAd() {
        // Releases only the native handler, without calling the base releaseAd, and nulls it so a
        // repeated call does nothing.
        if (nativeHandler != null) {
            nativeHandler.release();
            nativeHandler =null;
        }
    }

    /**
     * Unlocks the close tap while the host activity is alive, and reports a click either way.
     */
    public void allowClose() {
        if (activity != null && !activity.isFinishing()) {
            enableCloseClick();
        }
        notifyClicked();
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @NonNull ViewGroup bannerContainer) {
        if (!checkAdEnabled())
            return false;
        if (!super.attachTo(activity, bannerContainer))
            return false;
        if (nativeHandler == null || campaign == null) {
            return false;
        }

        if (layoutId == 0) {
            return false;
        }
        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
        bannerContainer.setVisibility(View.VISIBLE);
        // Inflating with a null parent keeps the view unattached until it is added to the
        // container after binding.
        View inflate = LayoutInflater.from(activity).inflate(layoutId, null);
        NativeAdViewBinder adViewBinder = new NativeAdViewBinder((ViewGroup) inflate);
        adViewBinder.bind(campaign, nativeHandler);
        bannerContainer.addView(inflate);
        // Looked up after the ad view is added, so the close label inside the inflated layout is
        // found; without one, startCountdown does nothing.
        closeView=bannerContainer.findViewById(R.id.iv_close);
        startCountdown();
        shown = true;

        return true;
    }

    private class NativeAdViewBinder {
        private MBMediaView mediaView;
        private ImageView iconView;
        private TextView titleView;
        private TextView descView;
        private Button ctaButton;
        private MBAdChoice adChoice;
        private TextView pvView;
        private ViewGroup container;

        public NativeAdViewBinder(ViewGroup container) {
            this.container = container;
            mediaView = container.findViewById(R.id.mbridge_mediaview);
            iconView = container.findViewById(R.id.img_logo);
            titleView = container.findViewById(R.id.text_title);
            descView = container.findViewById(R.id.text_desc);
            ctaButton = container.findViewById(R.id.btn_cta);
            adChoice = container.findViewById(R.id.ad_choice);
            pvView = container.findViewById(R.id.ad_pv);
        }

        public void bind(Campaign campaign, MBNativeHandler nativeHandler) {
            mediaView.setNativeAd(campaign);
            adChoice.setCampaign(campaign);
            // Loading with the application context keeps the icon request from being tied to the
            // activity's lifecycle.
            Glide.with(activity.getApplicationContext()).load(
                    campaign.getIconUrl()).into(iconView);
            // Concatenating with an empty string shows a null name or description as the text null
            // instead of throwing.
            titleView.setText("" + campaign.getAppName());
            descView.setText("" + campaign.getAppDesc());
            ctaButton.setText(campaign.getAdCall());
            ctaButton.setVisibility(View.VISIBLE);
            if (pvView != null) {
                // The number formatted in ranges from 72009 to 95007 inclusive; the view is
                // optional in the layout.
                String template = AppProxy.getContext().getString(R.string.text_ad_pv,
                                (new Random().nextInt(22999) + 72009));
                pvView.setText(template);

            }

            container.setClickable(true);

            // The policy decides whether only the call-to-action button or the whole ad view
            // reports clicks to the handler.
            if (AdPolicyConfig.isButtonClickOnly()) {
                nativeHandler.registerView(ctaButton, campaign);
            } else {
                nativeHandler.registerView(container, campaign);
            }
        }
    }
}
