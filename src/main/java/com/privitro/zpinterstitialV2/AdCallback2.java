/*
 * Shows one native ad from the ad SDK as an interstitial inside a host container. attachTo checks
 * that the ad is enabled, then createAdView picks a video, single-image or three-image builder by
 * material type. Each builder inflates the layout chosen in the constructor and calls
 * bindViewHolder, which registers click views and fills text by interaction type. attachTo then
 * starts a one-second countdown on the close view, driven by the inherited maxRetries counter. The
 * close view only reacts to taps after enableCloseButton has bound it, which happens on a late
 * countdown tick, on an ad click or when the position's config allows it; a tap then closes the ad
 * and finishes the reward activity.
 */
package com.privitro.zpinterstitialV2;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.privitro.R;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.sdk.AdPolicyConfig;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

class AdCallback2 extends BaseInterstitialAd implements View.OnClickListener {

    private final KsNativeAd nativeAd;
    /**
     * Countdown label found in attachTo; the timer runnable casts it to TextView, so it must be
     * set before the first tick is posted.
     */
    private View closeTimerView;
    /**
     * Chosen once in the constructor and shared by all three view builders.
     */
    private int layoutRes;
    /**
     * Guards enableCloseButton so the click listener is attached at most once.
     */
    private boolean closeButtonBound;
    /**
     * Last holder bound in bindViewHolder; stays null until then, so enableCloseButton does
     * nothing before the views exist.
     */
    private AdViewHolder viewHolder;

    public AdCallback2(@NonNull String adPositionTag, @NonNull ItemBean adBean, @NonNull KsNativeAd nativeAd) {
        super(adPositionTag, adBean);
        this.nativeAd = nativeAd;

        String adTypeId = adBean.getAdTypeId();
        int hashCode = adTypeId.hashCode();
        // the ad type is compared, but the result does not select the layout
        if (hashCode == -689746432 || hashCode == 92694657) {
            adTypeId.equals(StringDecoder.decode(""));
        }
        // When the position tag equals any of the decoded tags, the alternate "_o" layout is used;
        // any other tag, including one matching none, gets the default layout.
        if (TextUtils.equals(adPositionTag, StringDecoder.decode(""))
                ||TextUtils.equals(adPositionTag,StringDecoder.decode(""))
                ||TextUtils.equals(adPositionTag,StringDecoder.decode(""))
                ||TextUtils.equals(adPositionTag, StringDecoder.decode(""))
                ||TextUtils.equals(adPositionTag,StringDecoder.decode(""))
                ||TextUtils.equals(adPositionTag,StringDecoder.decode(""))
                || TextUtils.equals(adPositionTag, StringDecoder.decode(""))
                || TextUtils.equals(adPositionTag, StringDecoder.decode(""))
                || TextUtils.equals(adPositionTag, StringDecoder.decode(""))
                || TextUtils.equals(adPositionTag, StringDecoder.decode(""))) {

            layoutRes = R.layout.ks_native_custom_interstitial_o;
        } else {
            layoutRes = R.layout.ks_native_custom_interstitial;
        }
    }

    /**
     * Each tick lowers maxRetries by one and reposts itself after 1000 ms until the count reaches
     * zero. Starting from 5, ticks show 4, 3, 2, then 1, where the close button is bound. The last
     * tick shows 0, swaps in the plain close text and stops. A count already at 0 or below stops
     * on the first tick.
     */
    private Runnable closeTimerRunnable = new Runnable() {
        @Override
        public void run() {
            maxRetries--;
            ((TextView) closeTimerView).setText(AppProxy.getAppContext().getString(R.string.click_to_close_timer, maxRetries));
            if (maxRetries < 2) {
                enableCloseButton();
            }
            ((TextView) closeTimerView).setText(AppProxy.getAppContext().getString(R.string.click_to_close_timer, maxRetries));
            if (maxRetries <= 0) {
                ((TextView) closeTimerView).setText(R.string.click_to_close);
                closeTimerView.removeCallbacks(closeTimerRunnable);
            } else {
                closeTimerView.postDelayed(closeTimerRunnable, 1000L);
            }
        }
    };

    /**
     * Reached from the countdown, from an ad click and from the config check in bindViewHolder;
     * the flag makes repeated calls harmless.
     */
    private void enableCloseButton() {
        if (!closeButtonBound && viewHolder != null) {
            closeButtonBound = true;
            viewHolder.closeView.setOnClickListener(AdCallback2.this);
        }
    }

    /**
     * Zeroing the counter makes the next countdown tick drop to or below zero and stop reposting.
     * The close callbacks are skipped once the activity is gone or finishing.
     */
    @Override
    public void onClick(View v) {
        maxRetries = 0;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        onClosed();
        ActivityRewardNative.finishRewardActivity();
    }

    @Override
    public void releaseAd() {
        super.releaseAd();
    }

    /**
     * Inflates without attaching (attachToRoot false), so the view has no parent; createAdView
     * rejects any view that already has one.
     */
    protected View createSingleImageView(ViewGroup container, KsNativeAd ad) {
        View adView = LayoutInflater.from(activity).inflate(layoutRes, container, false);
        ImageViewHolder viewHolder = new ImageViewHolder(adView);
        bindViewHolder((ViewGroup) adView, viewHolder, ad);

        // 广告图片相关
        List<KsImage> imageList = ad.getImageList();
        // Only the first image is used. The image view is made visible even when that image is
        // invalid, in which case nothing is loaded into it.
        if (imageList != null && !imageList.isEmpty()) {
            KsImage image = ad.getImageList().get(0);
            viewHolder.adImage.setVisibility(View.VISIBLE);
            if (image != null && image.isValid() && !activity.isFinishing()) {
                Glide.with(activity)
                        .load(image.getImageUrl())
                        .into(viewHolder.adImage);
            }
        }
        return adView;
    }

    /**
     * The inherited checks run first; the view is built only when both pass, and shown becomes
     * true only when the view is actually added.
     */
    @Override
    public boolean attachTo(@Nullable Activity activity, @NonNull ViewGroup container) {
        if (!checkAdEnabled() || !super.attachTo(activity, container)) {
            return false;
        }
        // createAdView inflates against the inherited container field, not the parameter, so the
        // null check on the parameter comes after it.
        View adView = createAdView(nativeAd);
        if (container == null || adView == null) {
            return false;
        }
        container.setVisibility(View.VISIBLE);
        // Clearing first keeps a single ad view in the container on repeated calls.
        container.removeAllViews();
        container.addView(adView);
        // The search runs over the whole container, and the result is cast to TextView, so each
        // layout's iv_close must be a TextView. It is the same view the holder stores as
        // closeView.
        View adFrame = container.findViewById(R.id.iv_close);
        closeTimerView = adFrame;
        ((TextView) adFrame).setText(AppProxy.getAppContext().getString(R.string.click_to_close_timer, maxRetries));
        adFrame.setVisibility(View.VISIBLE);
        // The first tick comes one second after display, while the label already shows the
        // starting count.
        adFrame.postDelayed(closeTimerRunnable, 1000L);

        shown = true;
        return true;
    }

    /**
     * A play error finishes the ad through the inherited finish(); start and completion are
     * ignored.
     */
    protected View createVideoView(ViewGroup container, KsNativeAd ad) {
        View adView = LayoutInflater.from(activity).inflate(layoutRes, container, false);
        VideoViewHolder vh = new VideoViewHolder(adView);
        bindViewHolder((ViewGroup) adView, vh, ad);
        // 视频相关
        ad.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                finish();
            }

            @Override
            public void onVideoPlayComplete() {
            }
        });
        // Video starts muted and is allowed to auto-start over a data connection.
        KsAdVideoPlayConfig adVideoPlayConfig = new KsAdVideoPlayConfig.Builder()
                .videoSoundEnable(false)
                .dataFlowAutoStart(true)
                .build();
        View videoView = ad.getVideoView(activity.getApplicationContext(), adVideoPlayConfig);
        // An Android view can have only one parent, so a video view the SDK returns already
        // attached elsewhere is not added, and fl_ad keeps its layout contents.
        if (videoView != null && videoView.getParent() == null) {
            vh.adFrame.removeAllViews();
            vh.adFrame.addView(videoView);
        }
        return adView;
    }

    /**
     * Material type 1 is video, 2 a single image and 3 three images; any other value leaves adView
     * null, and the method returns null so attachTo shows nothing.
     */
    View createAdView(KsNativeAd ad) {
        View adView = null;
        switch (ad.getMaterialType()) {
            case 1: // video
                adView = createVideoView(container, ad);
                break;
            case 2: // single image
                adView = createSingleImageView(container, ad);
                break;
            case 3: // three images
                adView = createThreeImageView(container, ad);
                break;
        }
        if (adView == null || adView.getParent() != null) {
            return null;  // 表示广告数据有问题，本次不展示广告
        }
        // Shakes a visible ad_button sideways through -20, 0, 20 and 0 px. One pass takes 200 ms,
        // and 8 reverse repeats give 9 passes, about 1.8 s in total. Layouts without that id skip
        // the animation.
        View btnView = adView.findViewById(R.id.ad_button);
        if (btnView != null && btnView.getVisibility() == View.VISIBLE) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(btnView, View.TRANSLATION_X, new float[]{-20.0F, 0.0F, 20.0F, 0.0F});
            animator.setDuration(200);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(8);
            animator.start();
        }

        return adView;
    }

    /**
     * The image group is shown even when the list is empty. Images are mapped by index to left,
     * middle and right, entries past the third are ignored, and invalid entries leave their slot
     * empty.
     */
    protected View createThreeImageView(ViewGroup container, KsNativeAd ad) {
        View adView = LayoutInflater.from(activity).inflate(layoutRes, container, false);
        ImagesViewHolder viewHolder = new ImagesViewHolder(adView);
        bindViewHolder((ViewGroup) adView, viewHolder, ad);
        viewHolder.imageGroup.setVisibility(View.VISIBLE);
        List<KsImage> imageList = ad.getImageList();

        if (imageList != null && !imageList.isEmpty()) {
            for (int i = 0; i < imageList.size(); i++) {
                KsImage image = ad.getImageList().get(i);
                if (image != null && image.isValid() && !activity.isFinishing()) {
                    if (i == 0) {
                        Glide.with(this.activity)
                                .load(image.getImageUrl())
                                .into(viewHolder.leftImage);
                    } else if (i == 1) {
                        Glide.with(this.activity)
                                .load(image.getImageUrl())
                                .into(viewHolder.midImage);
                    } else if (i == 2) {
                        Glide.with(this.activity)
                                .load(image.getImageUrl())
                                .into(viewHolder.rightImage);
                    }
                }
            }
        }
        return adView;
    }

    /**
     * Registers the click views with the SDK, fills the texts and button for the ad's interaction
     * type, then stores the holder so the close button can be bound.
     */
    private void bindViewHolder(ViewGroup container, AdViewHolder vh, KsNativeAd ad) {
        List<View> clickViewList = new ArrayList<>();
        container.setClickable(true);
        // the whole container is clickable unless the SDK setting limits clicks to the buttons
        if (!AdPolicyConfig.isButtonClickOnly()) {
            clickViewList.add(container);
        }
        // Both buttons are registered whatever their later visibility; only the visible one can
        // actually be tapped.
        clickViewList.add(vh.downloadButton);
        clickViewList.add(vh.ctaButton);
        // A click binds the close button and reports the click; a show reports the impression.
        // Both are ignored once the activity is gone or finishing.
        ad.registerViewForInteraction(activity, container, clickViewList, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                enableCloseButton();
                notifyClicked();
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                notifyImpressed();
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

        });
        // 广告描述相关
        vh.descText.setText(ad.getAdDescription());
        ad.getAppScore();
        ad.getAppDownloadCountDes();

        // Type 1 is an app download, showing the icon, title and download button and tracking
        // download progress. Type 2 is a web page with the call-to-action button. Other types
        // leave visibility as the layout defines it.
        switch (ad.getInteractionType()) {
            case 1:// 下载类广告
                // A missing icon URL hides the logo instead of loading an empty address.
                if (TextUtils.isEmpty(ad.getAppIconUrl())) {
                    vh.logoImage.setVisibility(View.GONE);
                } else {
                    vh.logoImage.setVisibility(View.VISIBLE);
                    if (!activity.isFinishing()) {
                        Glide.with(activity)
                                .load(ad.getAppIconUrl())
                                .into(vh.logoImage);
                    }
                }
                vh.titleText.setText(ad.getAppName());
                vh.descText.setText(ad.getAdDescription());
                vh.downloadButton.setText(ad.getActionDescription());
                // These optional views exist only in some layouts, so each is checked for null.
                if (vh.h5Container != null) vh.h5Container.setVisibility(View.GONE);
                if (vh.downloadContainer != null) vh.downloadContainer.setVisibility(View.VISIBLE);
                vh.downloadButton.setVisibility(View.VISIBLE);
                vh.ctaButton.setVisibility(View.GONE);
                if (vh.appDescText != null) {
                    vh.appDescText.setText(ad.getAdDescription());
                }
                bindDownloadListener(vh, ad);
                break;

            case 2:// 网页H5
                vh.descText.setText(ad.getAdDescription());
                vh.ctaButton.setText(ad.getActionDescription());
                vh.downloadButton.setVisibility(View.GONE);
                vh.ctaButton.setVisibility(View.VISIBLE);

                vh.logoImage.setVisibility(View.GONE);
                vh.flAd.setVisibility(View.VISIBLE);
                if (vh.h5Container != null) vh.h5Container.setVisibility(View.VISIBLE);
                if (vh.downloadContainer != null) vh.downloadContainer.setVisibility(View.GONE);
                if (vh.h5Desc != null) vh.h5Desc.setText(ad.getAdDescription());
                break;
        }
        // Set only after the views are filled, so an immediate enableCloseButton call below has a
        // holder to bind.
        viewHolder = vh;
        // Lets the config open the close button right away for this position and item, without
        // waiting for the countdown or a click.
        if (AdUtils.shouldEnableClose(ParametersConfig.interstitialConfigs, this.getAdPositionTag(), item)) {
            enableCloseButton();
        }
    }

    /**
     * Keeps the download button text in step with the download state, reverting to the ad's action
     * text when idle or after a failure.
     */
    private void bindDownloadListener(AdViewHolder vh, KsNativeAd ad) {
        ad.setDownloadListener(new KsAppDownloadListener() {

            @Override
            public void onIdle() {
                vh.downloadButton.setText(ad.getActionDescription());
            }

            @Override
            public void onDownloadStarted() {
                Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgressUpdate(int i) {
                // A progress update of 0 also shows a short toast, as onDownloadStarted does.
                if (i == 0) {
                    Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
                vh.downloadButton.setText(AppProxy.getAppContext().getString(R.string.ads_downloading, i));
            }

            @Override
            public void onDownloadFailed() {
                vh.downloadButton.setText(ad.getActionDescription());
            }

            @Override
            public void onDownloadFinished() {
                vh.downloadButton.setText(StringDecoder.decode(""));
            }

            @Override
            public void onInstalled() {
                vh.downloadButton.setText(StringDecoder.decode(""));
            }

        });
    }

    /**
     * Looks up the views shared by every layout. Text views, logo, buttons and fl_ad are used
     * without null checks, so each layout must define them; the H5 and download containers and the
     * two extra description views may be absent.
     */
    private static class AdViewHolder {
        TextView descText;
        TextView titleText;
        TextView appDescText;
        TextView h5Desc;
        ImageView logoImage;
        Button downloadButton;
        Button ctaButton;
        View closeView;
        ViewGroup flAd;
        ViewGroup h5Container;
        ViewGroup downloadContainer;

        AdViewHolder(View adView) {
            descText = adView.findViewById(R.id.text_desc);
            logoImage = adView.findViewById(R.id.img_logo);
            titleText = adView.findViewById(R.id.text_title);
            downloadButton = adView.findViewById(R.id.btn_download);
            ctaButton = adView.findViewById(R.id.btn_cta);
            flAd = adView.findViewById(R.id.fl_ad);
            closeView = adView.findViewById(R.id.iv_close);

            h5Container = adView.findViewById(R.id.ad_h5_container);
            downloadContainer = adView.findViewById(R.id.ad_download_container);
            appDescText = adView.findViewById(R.id.app_desc);
            h5Desc = adView.findViewById(R.id.h5_desc);
        }
    }

    /**
     * Adds the single ad image used by createSingleImageView.
     */
    private static class ImageViewHolder extends AdViewHolder {
        ImageView adImage;

        ImageViewHolder(View adView) {
            super(adView);
            adImage = adView.findViewById(R.id.iv_ad);
        }
    }

    /**
     * Adds the three image slots and their group used by createThreeImageView.
     */
    private static class ImagesViewHolder extends AdViewHolder {
        ImageView leftImage;
        ImageView midImage;
        ImageView rightImage;
        View imageGroup;

        ImagesViewHolder(View adView) {
            super(adView);
            leftImage = adView.findViewById(R.id.ad_image_left);
            midImage = adView.findViewById(R.id.ad_image_mid);
            rightImage = adView.findViewById(R.id.ad_image_right);
            imageGroup = adView.findViewById(R.id.view_group_images);
        }
    }

    /**
     * Same fl_ad view as flAd, typed as FrameLayout so the video view can be placed into it.
     */
    private static class VideoViewHolder extends AdViewHolder {
        FrameLayout adFrame;

        VideoViewHolder(View adView) {
            super(adView);
            adFrame = adView.findViewById(R.id.fl_ad);
        }
    }
}
