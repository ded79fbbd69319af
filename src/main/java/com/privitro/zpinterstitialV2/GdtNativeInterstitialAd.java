/*
 * Shows a GDT native unified ad as a full-screen interstitial. attachTo inflates one of two
 * container layouts, picked in the constructor from the position tag, fills its views from the ad
 * data, registers clickable and CTA views with the SDK, and adds the result to the caller's
 * container. A one-second countdown on the close view decrements the inherited maxRetries counter
 * and enables the close click near its end; policy or an ad click can enable it sooner. SDK
 * callbacks report impressions and clicks, refresh the download button label, and end the ad on
 * error. releaseAd destroys the ad data, after which resetAdViews and bindDownloadConfirmListener
 * return early.
 */
package com.privitro.zpinterstitialV2;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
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
import com.privitro.utils.ActivityUtils;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import zw.download.DownloadConfirmHelper;

/**
 * The GDT native ad implementation of an interstitial ad.
 */
public class GdtNativeInterstitialAd extends BaseInterstitialAd implements View.OnClickListener {

    /**
     * SDK ad object that every render and bind step reads; releaseAd destroys it and sets it to
     * null.
     */
    private NativeUnifiedADData adData;
    private ImageView posterView;
    private MediaView mediaView;
    private Button downloadButton;
    private Button ctaButton;
    private View closeView;
    /**
     * Guards attachCloseClickListener so the close listener is set at most once, whichever path
     * (policy, countdown or ad click) gets there first.
     */
    private boolean closeListenerAttached;

    private NativeAdContainer adContainer;
    private AdViewHolder viewHolder;
    /**
     * Held weakly so a pending download-confirm callback does not by itself keep the attached
     * activity from being collected; it is the fallback when the SDK passes a dead activity.
     */
    private WeakReference<Activity> activityRef;

    public GdtNativeInterstitialAd(@NonNull String adPositionTag,
                                @NonNull ItemBean adItem,
                                @NonNull NativeUnifiedADData adData) {
        super(adPositionTag, adItem);
        this.adData = adData;
        String adTypeId = adItem.getAdTypeId();
        int hashCode = adTypeId.hashCode();
        String typeKey;
        if (hashCode != -2041771492) {
            if (hashCode == 1129590757) {
                typeKey = "";
                adTypeId.equals(StringDecoder.decode(typeKey));
            }
        } else {
            typeKey = "";
            adTypeId.equals(StringDecoder.decode(typeKey));
        }
        // Any tag that matches none of these eight decoded tags gets the standard container
        // layout; a match selects the "_o" variant. The layout id is stored in the inherited
        // priority field and inflated later by attachTo.
        if (!TextUtils.equals(adPositionTag, StringDecoder.decode(""))
                && !TextUtils.equals(adPositionTag, StringDecoder.decode(""))
                && !TextUtils.equals(adPositionTag, StringDecoder.decode(""))
                && !TextUtils.equals(adPositionTag, StringDecoder.decode(""))
                && !TextUtils.equals(adPositionTag, StringDecoder.decode(""))
                && !TextUtils.equals(adPositionTag, StringDecoder.decode(""))
                && !TextUtils.equals(adPositionTag, StringDecoder.decode(""))
                && !TextUtils.equals(adPositionTag, StringDecoder.decode(""))) {
            priority = R.layout.tx_native_custom_container_interstitial;
        } else {
            priority = R.layout.tx_native_custom_container_interstitial_o;
        }
    }

    @Override
    public boolean isPrepared() {
        return super.isPrepared();
    }

    /**
     * Used only when binding the media view for pattern type 2; each call builds a new option
     * object.
     */
    private VideoOption buildVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1);
        builder.setAutoPlayMuted(true); // 自动播放时为静音
        builder.setDetailPageMuted(true); // 详情页为静音
        builder.setNeedCoverImage(true); // 需要封面图
        builder.setNeedProgressBar(true); // 需要显示进度条
        builder.setEnableDetailPage(false); // 禁止点击跳转详情页
        builder.setEnableUserControl(false); // 禁用播放控制条
        return builder.build();
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @NonNull ViewGroup contentContainer) {
        // Both guards must pass before any view is inflated, so a disabled or rejected ad leaves
        // the content container untouched.
        if (!checkAdEnabled()) return false;
        if (!super.attachTo(activity, contentContainer)) return false;
        activityRef = new WeakReference<>(activity);
        // The cast requires the layout root to be a NativeAdContainer, since bindAdToView needs
        // that container type.
        adContainer = (NativeAdContainer) LayoutInflater.from(AppProxy.getContext())
                .inflate(priority, null, false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adContainer.setLayoutParams(params);
        // initViews must run first because it creates the viewHolder that resetAdViews and
        // renderAdContent write into.
        initViews(adContainer);
        resetAdViews();
        bindAdData(adData);

        // Binding has already happened here, so if the container is null or the ad is not
        // prepared, the views are built but never shown and false is returned.
        if (contentContainer != null && isPrepared()) {
            contentContainer.setVisibility(View.VISIBLE);
            contentContainer.removeAllViews();
            contentContainer.addView(adContainer);

            // The close view is looked up through the inherited container field and cast to
            // TextView, so the iv_close id must name a TextView there.
            closeView = container.findViewById(R.id.iv_close);
            ((TextView) closeView).setText(
                    AppProxy.getContext().getString(R.string.click_to_close_timer, maxRetries));
            closeView.setVisibility(View.VISIBLE);
            closeView.postDelayed(countdownRunnable, 1000);
            // When policy allows it, the close view is clickable right away; otherwise it waits
            // for the countdown or an ad click.
            if (AdUtils.shouldShowDislikeBtn(ParametersConfig.interstitialConfigs,
                    getAdPositionTag(),
                    item)) {
                attachCloseClickListener();
            }
            shown = true;
            return true;
        }
        return false;
    }

    /**
     * Example starting from 5: ticks give 4, 3, 2, then 1, which is below 2 and attaches the close
     * listener, then 0, which shows the plain close text and stops reposting. Close is therefore
     * clickable one tick before the countdown ends.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            maxRetries--;
            ((TextView) closeView).setText(AppProxy.getContext().getString(R.string.click_to_close_timer, maxRetries));
            if (maxRetries < 2) {
                attachCloseClickListener();
            }
            ((TextView) closeView).setText(AppProxy.getContext().getString(R.string.click_to_close_timer,maxRetries));
            // A counter already forced to 0 by onClick becomes -1 here, which also takes this
            // branch, so the loop stops on its next tick.
            if (maxRetries <= 0) {
                ((TextView) closeView).setText(R.string.click_to_close);
                closeView.removeCallbacks(countdownRunnable);
            } else {
                closeView.postDelayed(countdownRunnable, 1000);
            }
        }
    };

    /**
     * Does nothing until attachTo has found closeView, and does nothing once the listener is
     * attached, so repeated calls from ticks and clicks are harmless.
     */
    private void attachCloseClickListener() {
        if (closeListenerAttached) return;
        if (closeView != null) {
            closeListenerAttached = true;
            closeView.setOnClickListener(this);
        }
    }

    /**
     * Zeroing the counter first ends the countdown loop even when the activity check below returns
     * early.
     */
    @Override
    public void onClick(View view) {
        maxRetries = 0;
        if (activity == null || activity.isFinishing()) return;
        onClosed();
        ActivityRewardNative.finishRewardActivity();
    }

    /**
     * Clears text and images only for pattern types 1, 2 and 4, the same types renderAdContent
     * fills; other types are left as inflated.
     */
    private void resetAdViews() {
        if (adData == null) return;
        switch (adData.getAdPatternType()) {
            case 1:
            case 2:
                viewHolder.clear();
                break;
            case 4:
                viewHolder.clear();
                break;
            default:
                break;
        }
    }

    @Override
    public void releaseAd() {
        // The base class is released first; nulling adData afterwards keeps a second release from
        // destroying the SDK object twice.
        super.releaseAd();
        if (adData != null) {
            adData.destroy();
            adData = null;
        }
    }

    /**
     * Public and not called by attachTo, so callers must invoke it themselves while adData is
     * still live; it also does nothing when download confirmation is disabled by policy.
     */
    public void bindDownloadConfirmListener() {
        if (adData == null) return;
        if (!AdPolicyConfig.isDownloadConfirmEnabled()) return;
        adData.setDownloadConfirmListener(new DownloadConfirmListener() {
            @Override
            public void onDownloadConfirm(Activity activity, int i, String s, DownloadConfirmCallBack downloadConfirmCallBack) {
                // Prefers the activity the SDK supplies and falls back to the one from attachTo;
                // if neither is alive, no confirmation dialog is shown.
                Activity usedActivity = ActivityUtils.isAlive(activity)
                        ? activity : (activityRef == null ? null : activityRef.get());
                if (!ActivityUtils.isAlive(usedActivity)) return;
                DownloadConfirmHelper.show(
                        usedActivity, i, s, downloadConfirmCallBack, null);
            }
        });
    }

    private void bindAdData(NativeUnifiedADData adData) {
        renderAdContent(adData);
        List<View> clickableViews = new ArrayList<>();
        adContainer.setClickable(true);
        // In button-click-only mode, only the download button, plus the poster for types 1 and 4,
        // is registered as clickable. Otherwise the text, logo and container areas also count,
        // with the two optional views added only when the layout has them.
        if (!AdPolicyConfig.isButtonClickOnly()) {
            clickableViews.add(adContainer.findViewById(R.id.img_logo));
            clickableViews.add(adContainer.findViewById(R.id.text_title));
            clickableViews.add(adContainer.findViewById(R.id.text_desc));
            View vsInter = adContainer.findViewById(R.id.inter_parent);
            if (vsInter != null) clickableViews.add(vsInter);
            View spaceBottom = adContainer.findViewById(R.id.space_bottom);
            if (spaceBottom != null) clickableViews.add(spaceBottom);
            clickableViews.add(adContainer.findViewById(R.id.custom_container));
        }
        clickableViews.add(downloadButton);
        if (adData.getAdPatternType() == 1 || adData.getAdPatternType() == 4) {
            clickableViews.add(posterView);
        }
        // Uses the inherited activity field, not the weak reference, so it must be set by
        // super.attachTo before this runs.
        adData.bindAdToView(activity, adContainer, null, clickableViews);

        // Video ads hide the poster shown by renderAdContent and play in the media view instead.
        if (adData.getAdPatternType() == 2) {
            posterView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
            adData.bindMediaView(mediaView, buildVideoOption(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoLoaded(int videoDuration) {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {

                }

                @Override
                public void onVideoError(AdError adError) {
                    // A playback error ends the whole interstitial rather than falling back to the
                    // poster image.
                    finish();
                }

                @Override
                public void onVideoStop() {

                }

                @Override
                public void onVideoClicked() {

                }
            });
        }

        // Register listener for native ad.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                notifyImpressed();
            }

            @Override
            public void onADClicked() {
                // A click on the ad also makes the close view clickable, even mid-countdown.
                attachCloseClickListener();
                notifyClicked();
            }

            @Override
            public void onADError(AdError adError) {
                finish();
            }

            @Override
            public void onADStatusChanged() {
                // The SDK reports app download or install changes here, so the label tracks
                // progress without polling.
                updateButtonText(downloadButton, adData);
            }
        });

        // Set action btn status.
        updateButtonText(downloadButton, adData);

        // Bind cta views list.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(ctaButton);
        adData.bindCTAViews(clickViews);

        // Show cta button.
        String ctaText = adData.getCTAText();
        // With non-empty CTA text, the CTA button replaces the download button; INVISIBLE rather
        // than GONE keeps the download button's layout space.
        if (!TextUtils.isEmpty(ctaText)) {
            ctaButton.setText(ctaText);
            ctaButton.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.INVISIBLE);
        }
    }

    private void initViews(View contentView) {
        // The holder reads from contentView, which attachTo passes as adContainer, so both lookups
        // point at the same view tree.
        viewHolder = new AdViewHolder(contentView);
        mediaView = (MediaView) adContainer.findViewById(R.id.gdt_media_view);
        posterView = (ImageView) adContainer.findViewById(R.id.img_poster);
        downloadButton = (Button) adContainer.findViewById(R.id.btn_download);
        ctaButton = (Button) adContainer.findViewById(R.id.btn_cta);

        View animaBtn = adContainer.findViewById(R.id.ad_button);
        if (animaBtn != null) {
            // Shakes the button sideways by 20 units each way; 200 ms per pass times 5 passes (the
            // first plus 4 reversed repeats) gives about one second of motion.
            ObjectAnimator animator = ObjectAnimator.ofFloat(animaBtn, View.TRANSLATION_X, -20, 0, 20, 0);
            animator.setDuration(200);
            animator.setRepeatCount(4); // 重复次数设置为4次
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.start();
        }
    }

    /**
     * Non-app ads get a fixed decoded label. App ads get a label picked from getAppStatus, where
     * only status 4 shows a formatted download progress value.
     */
    private void updateButtonText(Button button, NativeUnifiedADData adData) {
        if (!adData.isAppAd()) {
            button.setText(StringDecoder.decode(""));
            return;
        }

        switch (adData.getAppStatus()) {
            case 0:
                button.setText(StringDecoder.decode(""));
                break;
            case 1:
                button.setText(StringDecoder.decode(""));
                break;
            case 2:
                button.setText(StringDecoder.decode(""));
                break;
            case 4:
                button.setText(AppProxy.getContext().getString(R.string.ads_downloading, adData.getProgress()));
                break;
            case 8:
                button.setText(StringDecoder.decode(""));
                break;
            case 16:
                button.setText(StringDecoder.decode(""));
                break;
            default:
                button.setText(StringDecoder.decode(""));
                break;
        }
    }

    /**
     * Types 1 and 2 load the icon into the logo and the main image into the poster. Type 4 puts
     * the main image into the logo view and clears the poster.
     */
    private void renderAdContent(NativeUnifiedADData adData) {
        switch (adData.getAdPatternType()) {
            case 1:
            case 2:
                posterView.setVisibility(View.VISIBLE);
                Glide.with(activity).load(adData.getIconUrl()).into(viewHolder.logoView);
                Glide.with(activity).load(adData.getImgUrl()).into(viewHolder.posterView);
                viewHolder.titleView.setText(adData.getTitle());
                viewHolder.descView.setText(adData.getDesc());
                break;
            case 4:
                Glide.with(activity).load(adData.getImgUrl()).into(viewHolder.logoView);
                viewHolder.posterView.setImageDrawable(null);
                viewHolder.titleView.setText(adData.getTitle());
                viewHolder.descView.setText(adData.getDesc());
                break;
            default:
                break;
        }
    }
    /**
     * Caches the four content views shared by renderAdContent and resetAdViews; its poster view
     * has the same id as the outer posterView field.
     */
    private static class AdViewHolder {
        TextView titleView;
        TextView descView;
        ImageView logoView;
        ImageView posterView;

        public AdViewHolder(View adView) {
            logoView = (ImageView) adView.findViewById(R.id.img_logo);
            posterView = (ImageView) adView.findViewById(R.id.img_poster);
            titleView = (TextView) adView.findViewById(R.id.text_title);
            descView = (TextView) adView.findViewById(R.id.text_desc);
        }

        public void clear() {
            titleView.setText("");
            descView.setText("");
            logoView.setImageDrawable(null);
            posterView.setImageDrawable(null);
        }
    }

}
