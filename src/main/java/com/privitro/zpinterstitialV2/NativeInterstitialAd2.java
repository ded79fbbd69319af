/*
 * Shows one mediation-SDK native ad (GMNativeAd) as an interstitial inside a caller-supplied
 * ViewGroup, and reports impressions, clicks and closes through the base interstitial's notify and
 * close methods. The constructor fixes the ecpm and a layout resource from the position tag.
 * attachTo then builds a view whose kind comes from getImageStyle through createAdView: either an
 * express view rendered by the SDK, or an inflated layout bound by bindAdData. After attach,
 * countdownRunnable ticks each second on the close view and near the end wires the close click
 * through attachClickListener, which shares closeView and listenerAttached with the SDK listeners.
 * Once releaseAd destroys the ad, attachTo returns false.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.privitro.R;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.sdk.AdPolicyConfig;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;

import java.util.ArrayList;
import java.util.List;

class NativeInterstitialAd2 extends BaseInterstitialAd implements View.OnClickListener {

    /**
     * Set in the constructor and cleared only by releaseAd; every view builder reads it, and
     * attachTo refuses to show anything once it is null.
     */
    private GMNativeAd nativeAd;

    /**
     * The close control found by attachTo after the ad view is added; it stays null until then,
     * and the countdown casts it to TextView.
     */
    private View closeView;
    /**
     * Guards attachClickListener so the close listener is set at most once, whichever of
     * countdown, ad click or dislike-button policy comes first.
     */
    private boolean listenerAttached;
    /**
     * Application context from AppProxy, used for every inflate and Glide load instead of the
     * Activity passed to attachTo.
     */
    private Context appContext;

    public NativeInterstitialAd2(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull GMNativeAd nativeAd) {
        super(adPositionTag, item);
        this.nativeAd = nativeAd;
        appContext = AppProxy.getApp().getApplicationContext();
        item.getAdTypeId();
        // The SDK's pre-ecpm value is parsed by AdUtils and stored through setEcpm before the ad
        // is shown.
        int ecpm = AdUtils.parseEcpm(this.nativeAd.getPreEcpm());
        setEcpm(ecpm);
        // Some ad positions use the alternative interstitial layout
        if(TextUtils.equals(adPositionTag, StringDecoder.decode("")) || TextUtils.equals(adPositionTag, StringDecoder.decode(""))
        || TextUtils.equals(adPositionTag, StringDecoder.decode("")) || TextUtils.equals(adPositionTag, StringDecoder.decode(""))
        || TextUtils.equals(adPositionTag, StringDecoder.decode("")) || TextUtils.equals(adPositionTag, StringDecoder.decode("")) || TextUtils.equals(adPositionTag, StringDecoder.decode(""))
                || TextUtils.equals(adPositionTag, StringDecoder.decode("")) || TextUtils.equals(adPositionTag, StringDecoder.decode("")) || TextUtils.equals(adPositionTag,StringDecoder.decode(""))
                || TextUtils.equals(adPositionTag, StringDecoder.decode(""))){
            // priority holds a layout resource id here; every non-express builder inflates it and
            // passes it to GMViewBinder, so both layouts need the same view ids.
            this.priority = R.layout.m_native_container_interstitial_o;
        }else{
            this.priority = R.layout.m_native_container_interstitial;
        }

    }

    /**
     * Does nothing while closeView is null, so an early call neither sets the listener nor marks
     * it attached, which leaves a later call free to do it.
     */
    private void attachClickListener() {
        if (!listenerAttached && closeView != null) {
            listenerAttached = true;
            closeView.setOnClickListener(this);
        }
    }

    // Counts down once per second; the close button becomes clickable near the end
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // maxRetries is used as the remaining seconds: it is decremented before display, and
            // the close listener is attached once it drops below 2. For example, starting at 5,
            // the ticks show 4, 3, 2, then 1 (listener attached here), then 0.
            if (--maxRetries < 2) {
                attachClickListener();
            }
            retryCount++;
            ((TextView) closeView).setText(AppProxy.getApp().getString(R.string.click_to_close_timer, maxRetries));
            // At zero the timer text is replaced with the plain close label and no further tick is
            // posted. Otherwise the runnable reposts itself one second later on the close view.
            if (maxRetries <= 0) {
                ((TextView) closeView).setText(R.string.click_to_close);
                closeView.removeCallbacks(countdownRunnable);
            } else {
                closeView.postDelayed(countdownRunnable, 1000L);
            }
        }
    };

    /**
     * Listener shared by all inflated, non-express views through bindAdData; a click on the ad
     * also enables the close button before the countdown ends.
     */
    GMNativeAdListener adListener = new GMNativeAdListener() {
        @Override
        public void onAdClick() {
            attachClickListener();
            notifyClicked();
        }

        @Override
        public void onAdShow() {
            notifyImpressed();
        }
    };

    @Override
    public void onClick(View v) {
        // Only the close control's id triggers onClosed.
        if (R.id.iv_close == v.getId()) {
            onClosed();
        }
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @NonNull ViewGroup viewGroup) {
        // Checked first, so a disabled position returns false before the base attach runs.
        if(!checkAdEnabled()){
            return false;
        }

        // The base attach must succeed and the ad must not have been released; otherwise false is
        // returned.
        if (super.attachTo(activity, viewGroup) && nativeAd != null) {
            if (viewGroup != null && isPrepared()) {
                viewGroup.setVisibility(View.VISIBLE);
                // Old content is cleared so only this ad's view is in the container.
                viewGroup.removeAllViews();

                View adView = createAdView(activity);
                // shown is set before the null check on adView, so it is true even when no view
                // could be built and false is returned.
                shown = true;
                if (adView != null) {
                    viewGroup.addView(adView);
                    // The close view is looked up in container, not adView, and first shows the
                    // full countdown value.
                    closeView = container.findViewById(R.id.iv_close);
                    ((TextView) closeView).setText(AppProxy.getApp().getString(R.string.click_to_close_timer, maxRetries));
                    closeView.setVisibility(View.VISIBLE);

                    // The first tick is posted one second out, so the starting value stays visible
                    // for a whole second.
                    closeView.postDelayed(countdownRunnable, 1000);
                    // When AdUtils allows the dislike button for this position and item, the close
                    // listener is attached at once instead of waiting for the countdown.
                    if (AdUtils.shouldShowDislikeBtn(ParametersConfig.interstitialConfigs, getAdPositionTag(), item)) {
                        attachClickListener();
                    }

                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void releaseAd() {
        // Destroying and nulling makes later attachTo calls return false and getImageStyle return
        // 0; a second call does nothing.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    // Maps the ad's image mode to the layout style used by createAdView
    public int getImageStyle() {
        // Express ads return 6 before the image mode is looked at.
        if (nativeAd != null && nativeAd.isExpressAd()) {
            return 6;
        }

        // The SDK image mode is renumbered to the style codes that createAdView switches on. For
        // example, mode 4 maps to 1 and mode 5 to 4, and unlisted modes fall to 0.
        if (nativeAd == null) {
            return 0;
        } else if (nativeAd.getAdImageMode() == 2) {
            return 2;
        } else if (nativeAd.getAdImageMode() == 3) {
            return 3;
        } else if (nativeAd.getAdImageMode() == 4) {
            return 1;
        } else if (nativeAd.getAdImageMode() == 5) {
            return 4;
        } else if (nativeAd.getAdImageMode() == 16) {
            return 5;
        } else if (nativeAd.getAdImageMode() == 15) {
            return 7;
        }
        return 0;
    }

    public View createAdView(Activity activity) {
        View adView;
        int imageStyle = getImageStyle();
        // Styles 7 and 4 build a video view, 1 builds the three-image view and 6 the express view.
        // Styles 2 and 5 and every other style, including 0 and 3, use the poster view. For
        // example, image mode 4 gives style 1 and so the three-image layout.
        switch (imageStyle) {
            case 7:
            case 4:
                adView = createVideoView(activity, nativeAd);
                break;
            case 2:
                adView = createPosterView(activity, nativeAd);
                break;
            case 1:
                adView = createThreeImageView(activity, nativeAd);
                break;
            case 5:
                adView = createPosterView(activity, nativeAd);
                break;
            case 6:
                adView = createExpressView(activity, nativeAd);
                break;
            default:
                adView = createPosterView(activity, nativeAd);
                break;
        }
        // The express and video builders return null when they throw, which attachTo turns into a
        // false result.
        return adView;
    }

    private View createThreeImageView(Activity activity, @NonNull GMNativeAd ad) {
        View adView = LayoutInflater.from(appContext).inflate(priority, null, false);
        ThreeImageViewHolder holder = new ThreeImageViewHolder(adView);

        // The first of the three image views is bound as the main image; the other ids match the
        // shared NativeViewHolder views.
        GMViewBinder viewBinder = new GMViewBinder.Builder(priority)
                .titleId(R.id.text_title)
                .descriptionTextId(R.id.text_desc)
                .iconImageId(R.id.img_logo)
                .callToActionId(R.id.btn_download)
                .logoLayoutId(R.id.group_adnetwork_logo)
                .mainImageId(R.id.ad_image_image1).build();
        bindAdData(activity, adView, holder, ad, viewBinder);

        // The three images are loaded only when at least three URLs are present, and null entries
        // are skipped; with fewer URLs none of them is loaded here.
        if (ad.getImageList() != null && ad.getImageList().size() >= 3) {
            String image1 = ad.getImageList().get(0);
            String image2 = ad.getImageList().get(1);
            String image3 = ad.getImageList().get(2);

            if (image1 != null) {
                Glide.with(appContext).load(image1).into(holder.image1);
            }
            if (image2 != null) {
                Glide.with(appContext).load(image2).into(holder.image2);
            }
            if (image3 != null) {
                Glide.with(appContext).load(image3).into(holder.image3);
            }
        }

        return adView;
    }

    private View createPosterView(Activity activity, @NonNull GMNativeAd ad) {
        View adView = LayoutInflater.from(appContext).inflate(priority, null, false);
        PosterViewHolder holder = new PosterViewHolder(adView);

        GMViewBinder viewBinder = new GMViewBinder.Builder(priority)
                .titleId(R.id.text_title)
                .descriptionTextId(R.id.text_desc)
                .iconImageId(R.id.img_logo)
                .callToActionId(R.id.btn_download)
                .logoLayoutId(R.id.group_adnetwork_logo)
                .mainImageId(R.id.img_poster).build();
        bindAdData(activity, adView, holder, ad, viewBinder);

        // The poster is loaded from the ad's single image URL; a null URL skips the Glide load.
        if (ad.getImageUrl() != null) {
            Glide.with(appContext).load(ad.getImageUrl()).into(holder.posterImage);
        }

        return adView;
    }

    private View createExpressView(Activity activity, @NonNull GMNativeAd ad) {
        try {
            // Express ads inflate their own fixed layout rather than priority; the SDK renders the
            // creative, and it is placed in the holder's container on success.
            View adView = LayoutInflater.from(appContext).inflate(R.layout.m_ad_native_express, null, false);
            ExpressViewHolder holder = new ExpressViewHolder(adView);

            // Every dislike outcome, whether selected, cancelled or refused, calls onClosed and
            // then ActivityRewardNative.finishRewardActivity; onShow does nothing.
            if (ad.hasDislike()) {
                ad.setDislikeCallback(activity, new GMDislikeCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value) {
                        onClosed();
                        ActivityRewardNative.finishRewardActivity();
                    }

                    @Override
                    public void onCancel() {
                        onClosed();
                        ActivityRewardNative.finishRewardActivity();
                    }

                    @Override
                    public void onRefuse() {
                        onClosed();
                        ActivityRewardNative.finishRewardActivity();
                    }
                });
            }

            // This listener takes the place of adListener for express ads, since bindAdData is not
            // called on this path; an ad click still enables the close button early.
            ad.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onAdShow() {
                    notifyImpressed();
                }

                @Override
                public void onAdClick() {
                    attachClickListener();
                    notifyClicked();
                }

                @Override
                public void onRenderSuccess(float width, float height) {
                    if (holder.expressContainer != null) {
                        View adView = ad.getExpressView();
                        int w = ViewGroup.LayoutParams.MATCH_PARENT;
                        int h = ViewGroup.LayoutParams.WRAP_CONTENT;

                        // When the reported width equals MATCH_PARENT or the height equals
                        // WRAP_CONTENT, the default sizes stay. Otherwise the width becomes the
                        // screen width and the height keeps the aspect ratio; for example, 600x300
                        // on a 1080-wide screen gives 1080x540.
                        if (!(width == FrameLayout.LayoutParams.MATCH_PARENT || height == ViewGroup.LayoutParams.WRAP_CONTENT)) {
                            w = UIUtils.getScreenWidth(appContext);
                            h = (int) (w * height / width);
                        }

                        // The express view is added only if it has no parent, since addView throws
                        // for a view that already has one.
                        if (adView != null && adView.getParent() == null) {
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
                            holder.expressContainer.removeAllViews();
                            holder.expressContainer.addView(adView, layoutParams);
                        }
                    }
                }

                @Override
                public void onRenderFail(View view, String message, int code) {
                    // A render failure finishes the interstitial through the base finish method.
                    finish();
                }
            });
            ad.setVideoListener(new GMVideoListener() {
                @Override
                public void onVideoError(AdError error) {
                    // A video error on an express ad also finishes the interstitial; the other
                    // video events are ignored.
                    finish();
                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoCompleted() {

                }

                @Override
                public void onVideoResume() {

                }
            });
            // adView is returned right after render is requested; its container is filled later in
            // onRenderSuccess.
            ad.render();
            return adView;
        } catch (Exception e) {

        }

        // Any exception while building is swallowed and yields null.
        return null;
    }

    private View createVideoView(Activity activity, @NonNull GMNativeAd ad) {
        try {
            View adView = LayoutInflater.from(appContext).inflate(priority, null, false);
            VideoViewHolder holder = new VideoViewHolder(adView);

            // Video ads bind a media view id where the other layouts bind a main image id.
            GMViewBinder viewBinder = new GMViewBinder.Builder(priority)
                    .titleId(R.id.text_title)
                    .descriptionTextId(R.id.text_desc)
                    .iconImageId(R.id.img_logo)
                    .callToActionId(R.id.btn_download)
                    .logoLayoutId(R.id.group_adnetwork_logo)
                    .mediaViewIdId(R.id.gdt_media_view).build();

            // Video events are received but ignored on this path.
            ad.setVideoListener(new GMVideoListener() {
                @Override
                public void onVideoError(AdError error) {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoCompleted() {

                }

                @Override
                public void onVideoResume() {

                }
            });

            bindAdData(activity, adView, holder, ad, viewBinder);
            return adView;
        } catch (Exception e) {

        }
        return null;
    }

    private void bindAdData(Activity context, View adView, NativeViewHolder viewHolder, GMNativeAd ad, GMViewBinder viewBinder) {
        // Sets the shared adListener, so clicks and impressions from every inflated layout reach
        // the same notify methods.
        ad.setNativeAdListener(adListener);
        List<View> clickableList = new ArrayList<>();
        List<View> creativeViewList = new ArrayList<>();
        adView.setClickable(true);

        // Unless the policy limits clicks to the button, the whole ad, its inner container, title,
        // description, icon and the layout-specific media views also count as clickable. The
        // call-to-action button is clickable in every case and is the only creative view.
        if (!AdPolicyConfig.isButtonClickOnly()) {
            clickableList.add(adView);
            clickableList.add(adView.findViewById(R.id.m_ad_container));
            clickableList.add(viewHolder.titleText);
            clickableList.add(viewHolder.descText);
            clickableList.add(viewHolder.logoImage);
            if (viewHolder instanceof PosterViewHolder) {
                clickableList.add(((PosterViewHolder) viewHolder).posterImage);
            } else if (viewHolder instanceof VideoViewHolder) {
                clickableList.add(((VideoViewHolder) viewHolder).mediaView);
            } else if (viewHolder instanceof ThreeImageViewHolder) {
                ThreeImageViewHolder holder = (ThreeImageViewHolder) viewHolder;
                clickableList.add(holder.image1);
                clickableList.add(holder.image2);
                clickableList.add(holder.image3);
            }
        }
        clickableList.add(viewHolder.ctaButton);
        creativeViewList.add(viewHolder.ctaButton);

        // The views are registered with the SDK before the title, description and icon are filled
        // in locally.
        ad.registerView((ViewGroup) adView, clickableList, creativeViewList, viewBinder);
        viewHolder.titleText.setText(ad.getTitle());
        viewHolder.descText.setText(ad.getDescription());

        String adLogo = ad.getIconUrl();
        if (adLogo != null) {
            Glide.with(appContext).load(adLogo).into(viewHolder.logoImage);
        }

        Button ctaButton = viewHolder.ctaButton;
        // Interaction types 2, 3 and 4 show the ad's action text, falling back to a fixed decoded
        // label when it is empty. Type 5 always shows a fixed label, and any other type hides the
        // button.
        switch (ad.getInteractionType()) {
            case 2:
            case 3:
                ctaButton.setVisibility(View.VISIBLE);
                ctaButton.setText(TextUtils.isEmpty(ad.getActionText()) ? StringDecoder.decode("") : ad.getActionText());
                break;
            case 4:
                ctaButton.setVisibility(View.VISIBLE);
                ctaButton.setText(TextUtils.isEmpty(ad.getActionText()) ? StringDecoder.decode("") : ad.getActionText());
                break;
            case 5:
                ctaButton.setVisibility(View.VISIBLE);
                ctaButton.setText(StringDecoder.decode(""));
                break;
            default:
                ctaButton.setVisibility(View.GONE);
                break;
        }

        // For network platform id 7 the regular network logo group is hidden and
        // adNetworkLogoKsLayout is shown instead.
        if (ad.getAdNetworkPlatformId() == 7) {
            viewHolder.adNetworkLogoLayout.setVisibility(View.GONE);
            viewHolder.adNetworkLogoKsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Views shared by every inflated layout; findViewById returns null for an id a layout lacks,
     * and bindAdData dereferences the text views and the button.
     */
    private static class NativeViewHolder {
        ImageView logoImage;
        Button ctaButton;
        TextView titleText;
        TextView descText;
        RelativeLayout adNetworkLogoLayout;
        View adNetworkLogoKsLayout;

        NativeViewHolder(View view) {
            logoImage = (ImageView) view.findViewById(R.id.img_logo);
            ctaButton = view.findViewById(R.id.btn_download);
            titleText = view.findViewById(R.id.text_title);
            descText = view.findViewById(R.id.text_desc);
            adNetworkLogoLayout = view.findViewById(R.id.group_adnetwork_logo);
            adNetworkLogoKsLayout = view.findViewById(R.id.group_adnetwork_logo_ks);
        }
    }

    /**
     * Holds only the container that receives the rendered express view.
     */
    private static class ExpressViewHolder {
        FrameLayout expressContainer;

        ExpressViewHolder(View view) {
            expressContainer = view.findViewById(R.id.iv_listitem_express);
        }
    }

    /**
     * Adds the single poster image used by the poster layout.
     */
    private static class PosterViewHolder extends NativeViewHolder {
        ImageView posterImage;

        PosterViewHolder(View view) {
            super(view);
            posterImage = view.findViewById(R.id.img_poster);
        }
    }

    /**
     * Adds the media container that the video binder's mediaViewId points at.
     */
    private static class VideoViewHolder extends NativeViewHolder {
        FrameLayout mediaView;

        VideoViewHolder(View view) {
            super(view);
            mediaView = view.findViewById(R.id.gdt_media_view);
        }
    }

    /**
     * Adds the three image views filled from the first three image URLs.
     */
    private static class ThreeImageViewHolder extends NativeViewHolder {
        ImageView image1;
        ImageView image2;
        ImageView image3;

        ThreeImageViewHolder(View view) {
            super(view);
            image1 = view.findViewById(R.id.ad_image_image1);
            image2 = view.findViewById(R.id.ad_image_image2);
            image3 = view.findViewById(R.id.ad_image_image3);
        }
    }
}
