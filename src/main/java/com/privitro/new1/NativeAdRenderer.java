/*
 * Wraps one loaded GMNativeAd so it can be shown inside a caller-supplied ViewGroup. The
 * constructor records the ad's normalized eCPM and picks a layout from the item's ad type id.
 * attachTo checks the base-class gates, then createAdView uses getAdStyle to pick one of four
 * builders: express, multi-image, video or poster. Each non-express builder inflates the layout
 * and hands it to bindAdViews, which registers click areas with the SDK and fills in text, icon
 * and call-to-action. SDK callbacks are forwarded to the base class through notifyClicked,
 * notifyImpression, notifyClose and notifyConsumed.
 */
package com.privitro.new1;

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
import com.bytedance.msdk.adapter.TToast;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.privitro.R;
import com.privitro.common.bean.ItemBean;
import com.privitro.sdk.AdPolicyConfig;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class NativeAdRenderer extends BaseAd {

    /**
     * Application context, not the Activity; used for inflation, Glide loads, the screen width and
     * string lookup.
     */
    private Context context;
    /**
     * Set to null by onDestroy, after which attachTo returns false.
     */
    private GMNativeAd nativeAd;

    /**
     * Chosen once in the constructor and reused by the multi-image, poster and video builders; the
     * express builder uses its own fixed layout instead.
     */
    private int layoutId;

    public NativeAdRenderer(@NonNull String placementId, @NonNull ItemBean itemBean, @NonNull GMNativeAd nativeAd) {
        super(placementId, itemBean);
        // Created but never used
        new GMSettingConfigCallback() {
            @Override
            public void configLoad() {

            }
        };

        this.nativeAd = nativeAd;
        this.context = AppProxy.getApplication().getApplicationContext();
        // The price is applied from the ad's pre-eCPM as soon as the wrapper exists, so it is
        // known before any view is built; nativeAd must therefore be non-null here.
        applyEcpm(AdUtils.normalizeEcpm(this.nativeAd.getPreEcpm()));

        String adTypeId = itemBean.getAdTypeId();
        // The branches are tested in order against decoded type ids and the first match wins; any
        // id that matches none falls back to the done-container layout.
        if (adTypeId.equals(StringDecoder.decode(""))) {
            layoutId = R.layout.m_native_custom_container_banner_150;
        } else if (adTypeId.equals(StringDecoder.decode(""))) {
            layoutId = R.layout.m_native_page;
        } else if (adTypeId.equals(StringDecoder.decode(""))) {
            layoutId = R.layout.ttm_view_main_banner_ad;
        } else {
            layoutId = R.layout.m_native_custom_container_done;
        }
    }

    /**
     * Create a multi-image advertising view
     */
    private View createMultiImageView(Activity activity, @NonNull GMNativeAd mTTAd) {
        // Inflated with a null parent, so the view carries no parent layout params until attachTo
        // adds it to root.
        final View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        ThreeImageViewHolder viewHolder = new ThreeImageViewHolder(view);

        this.bindAdViews(activity, view, viewHolder, mTTAd,
                new GMViewBinder.Builder(layoutId)
                        .titleId(R.id.text_title)
                        .descriptionTextId(R.id.text_desc)
                        .iconImageId(R.id.img_logo)
                        .callToActionId(R.id.btn_download)
                        .logoLayoutId(R.id.group_adnetwork_logo)
                        .mainImageId(R.id.ad_image_image1)
                        .build());

        // Binding has already happened above, so an ad with fewer than three images still returns
        // a usable view with title, icon and button, just without the three image slots filled.
        if (mTTAd.getImageList() == null || mTTAd.getImageList().size() < 3) {
            return view;
        }

        String url1 = mTTAd.getImageList().get(0);
        String url2 = mTTAd.getImageList().get(1);
        String url3 = mTTAd.getImageList().get(2);

        // Each URL is checked on its own, so one null entry leaves only its own ImageView empty.
        if (url1 != null) {
            Glide.with(context)
                    .load(url1)
                    .into(viewHolder.imageView1);
        }
        if (url2 != null) {
            Glide.with(context)
                    .load(url2)
                    .into(viewHolder.imageView2);
        }
        if (url3 != null) {
            Glide.with(context)
                    .load(url3)
                    .into(viewHolder.imageView3);
        }

        return view;
    }

    /**
     * Create a poster ad view
     */
    private View createPosterView(Activity activity, @NonNull GMNativeAd mTTAd) {
        final View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        PosterViewHolder viewHolder = new PosterViewHolder(view);

        this.bindAdViews(activity, view, viewHolder, mTTAd,
                new GMViewBinder.Builder(layoutId)
                        .titleId(R.id.text_title)
                        .descriptionTextId(R.id.text_desc)
                        .iconImageId(R.id.img_logo)
                        .callToActionId(R.id.btn_download)
                        .logoLayoutId(R.id.group_adnetwork_logo)
                        .mainImageId(R.id.img_poster)
                        .build());

        // Only the single main image URL is loaded; getImageList is not consulted for posters.
        if (mTTAd.getImageUrl() != null) {
            Glide.with(context).load(mTTAd.getImageUrl())
                    .into(viewHolder.posterImage);
        }

        return view;
    }

    /**
     * Create video ad view
     */
    private View createVideoView(Activity activity, @NonNull GMNativeAd mTTAd) {
        // Any exception while inflating or binding is swallowed and the method returns null, which
        // makes attachTo return false.
        try {
            final View view = LayoutInflater.from(context).inflate(layoutId, null, false);
            VideoViewHolder vh = new VideoViewHolder(view);

            // Unlike the image builders, this binder names a media view instead of a main image,
            // so the SDK draws the video into gdt_media_view.
            GMViewBinder binder = new GMViewBinder.Builder(layoutId)
                    .titleId(R.id.text_title)
                    .descriptionTextId(R.id.text_desc)
                    .iconImageId(R.id.img_logo)
                    .callToActionId(R.id.btn_download)
                    .logoLayoutId(R.id.group_adnetwork_logo)
                    .mediaViewIdId(R.id.gdt_media_view)
                    .build();

            mTTAd.setVideoListener(new GMVideoListener() {
                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoError(AdError error) {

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

            });

            this.bindAdViews(activity, view, vh, mTTAd, binder);

            return view;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Maps the SDK's express flag and image mode onto the style codes that createAdView switches
     * on; for example image mode 4 gives 1, which builds the three-image view, and image mode 5
     * gives 4, which builds the video view.
     */
    public int getAdStyle() {
        GMNativeAd mTTAd = nativeAd;

        // The express test comes first and short-circuits on null, so a null ad still reaches the
        // next check and yields 0.
        if (mTTAd != null && mTTAd.isExpressAd()) {
            return 6;
        }
        if (mTTAd == null) {
            return 0;
        }
        // Modes 2 and 3 keep their own numbers but createAdView has no case for them, so they and
        // any unlisted mode (0) fall through to the poster view.
        if (mTTAd.getAdImageMode() == 2) {
            return 2;
        }
        if (mTTAd.getAdImageMode() == 3) {
            return 3;
        }
        if (mTTAd.getAdImageMode() == 4) {
            return 1;
        }
        if (mTTAd.getAdImageMode() == 5) {
            return 4;
        }
        if (mTTAd.getAdImageMode() == 16) {
            return 5;
        }
        if (mTTAd.getAdImageMode() == 15) {
            return 7;
        }

        return 0;
    }

    @Override
    public void onDestroy() {
        // Clearing the field after destroy prevents a second destroy call and makes later attach
        // attempts fail early.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @NonNull ViewGroup root) {
        // Three gates run in order, and each returns false without touching root: the enabled
        // check, the base-class attach, then the ad still being present.
        if (!checkEnabled()) {
            return false;
        }
        if (!super.attachTo(activity, root)) {
            return false;
        }


        if (nativeAd == null) {
            return false;
        }
        View adView = createAdView(activity);
        // attached is set as soon as a build is attempted, even when the builder returns null and
        // nothing is added.
        attached = true;

        if (adView != null) {
            root.addView(adView);
            return true;
        }

        return false;
    }

    public View createAdView(Activity activity) {
        View view;
        // Style 1 builds the multi-image view, 6 the express view, 4 and 7 the video view; every
        // other value, including 0, 2, 3 and 5, builds the poster view.
        switch (getAdStyle()) {
            case 1:
                view = createMultiImageView(activity, nativeAd);
                break;
            case 6:
                view = createExpressView(activity, nativeAd);
                break;
            case 4:
            case 7:
                view = createVideoView(activity, nativeAd);
                break;
            default:
                view = createPosterView(activity, nativeAd);
                break;
        }
        return view;
    }

    /**
     * Create an express inline ad view
     */
    private View createExpressView(Activity activity, @NonNull GMNativeAd gmNativeAd) {
        try {
            // Uses its own express layout regardless of layoutId, and does not go through
            // bindAdViews, so no click views are registered here.
            View view = LayoutInflater.from(context).inflate(R.layout.m_ad_native_express, null, false);
            final ExpressViewHolder viewHolder = new ExpressViewHolder(view);

            // The dislike callback is only registered when the ad offers one; choosing a reason,
            // cancelling or refusing all end in notifyClose.
            if (gmNativeAd.hasDislike()) {
                gmNativeAd.setDislikeCallback(activity, new GMDislikeCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value) {
                        notifyClose();
                    }

                    @Override
                    public void onCancel() {
                        notifyClose();
                    }

                    @Override
                    public void onRefuse() {
                        notifyClose();
                    }
                });
            }

            gmNativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onAdClick() {
                    notifyClicked();
                }

                @Override
                public void onAdShow() {
                    notifyImpression();
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // A render failure marks the ad consumed rather than showing anything, since
                    // no express view will be added.
                    notifyConsumed();
                }

                /** A width of -1 and height of -2 mean match parent and wrap content; otherwise scale to the screen width */
                @Override
                public void onRenderSuccess(final float width, final float height) {
                    // expressContainer is null when the inflated layout lacks iv_listitem_express,
                    // in which case the rendered view is dropped.
                    if (viewHolder.expressContainer != null) {
                        View adView = gmNativeAd.getExpressView();
                        int adWidth;
                        int adHeight;
                        if (width == -1 && height == -2) {
                            adWidth = FrameLayout.LayoutParams.MATCH_PARENT;
                            adHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
                        } else {
                            // Scales the SDK's reported size to the full screen width while
                            // keeping its aspect ratio; for example width 600 and height 300 on a
                            // 1080-pixel-wide screen give 1080 by 540.
                            adWidth = UIUtils.getScreenWidth(NativeAdRenderer.this.context);
                            adHeight = (int) ((adWidth * height) / width);
                        }

                        // A view that already has a parent cannot be added again, so a repeated
                        // render success leaves the existing placement in place.
                        if (adView != null && adView.getParent() == null) {
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adWidth, adHeight);
                            viewHolder.expressContainer.removeAllViews();
                            viewHolder.expressContainer.addView(adView, layoutParams);
                        }
                    }
                }
            });

            gmNativeAd.setVideoListener(new GMVideoListener() {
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
                public void onVideoError(AdError error) {
                    // A video playback error also counts as the ad being consumed.
                    notifyConsumed();
                }

                @Override
                public void onVideoCompleted() {

                }
            });

            // Called only after all listeners are set, so render success or failure reaches the
            // callbacks above.
            gmNativeAd.render();
            return view;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Looks up the views every native layout shares; any id missing from the inflated layout
     * leaves that field null.
     */
    private static class CommonViewHolder {
        ImageView logoImage;
        ImageView closeImage;
        Button downloadButton;
        TextView titleText;
        TextView descText;
        RelativeLayout adNetworkLogoLayout;
        View adNetworkLogoKsLayout;
        TextView pvText;

        CommonViewHolder(View view) {
            logoImage = view.findViewById(R.id.img_logo);
            closeImage = view.findViewById(R.id.iv_close);
            downloadButton = view.findViewById(R.id.btn_download);
            titleText = view.findViewById(R.id.text_title);
            descText = view.findViewById(R.id.text_desc);
            adNetworkLogoLayout = view.findViewById(R.id.group_adnetwork_logo);
            adNetworkLogoKsLayout = view.findViewById(R.id.group_adnetwork_logo_ks);
            pvText = view.findViewById(R.id.ad_pv);
        }
    }

    /**
     * Stands apart from CommonViewHolder because the express layout holds only the container the
     * SDK's own view goes into.
     */
    private static class ExpressViewHolder {
        FrameLayout expressContainer;

        ExpressViewHolder(View view) {
            expressContainer = view.findViewById(R.id.iv_listitem_express);
        }
    }

    private static class PosterViewHolder extends CommonViewHolder {
        ImageView posterImage;

        PosterViewHolder(View view) {
            super(view);
            posterImage = view.findViewById(R.id.img_poster);
        }

    }

    private static class ThreeImageViewHolder extends CommonViewHolder {
        ImageView imageView1, imageView2, imageView3;

        ThreeImageViewHolder(View view) {
            super(view);
            imageView1 = view.findViewById(R.id.ad_image_image1);
            imageView2 = view.findViewById(R.id.ad_image_image2);
            imageView3 = view.findViewById(R.id.ad_image_image3);
        }

    }

    private static class VideoViewHolder extends CommonViewHolder {
        FrameLayout mediaView;

        VideoViewHolder(View view) {
            super(view);
            mediaView = view.findViewById(R.id.gdt_media_view);
        }

    }

    /**
     * Shared binding step for the poster, video and multi-image views: wires the close button,
     * sets the listener, registers click and creative views with the SDK, then fills title,
     * description, icon, button and logo group.
     */
    private void bindAdViews(Activity activity, View view, CommonViewHolder viewHolder, GMNativeAd gmNativeAd, GMViewBinder binder) {
        if (gmNativeAd.hasDislike()) {
            // The dislike dialog is fetched once per binding; each click on the close image shows
            // it and then sets the callback that closes the ad on any outcome.
            final GMAdDislike mGMAdDislike = gmNativeAd.getDislikeDialog(activity);
            viewHolder.closeImage.setVisibility(View.VISIBLE);
            viewHolder.closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGMAdDislike.showDislikeDialog();
                    mGMAdDislike.setDislikeCallback(new GMDislikeCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onSelected(int position, String value) {
                            TToast.show(context, StringDecoder.decode("") + value);
                            notifyClose();
                        }

                        @Override
                        public void onCancel() {
                            notifyClose();
                        }

                        @Override
                        public void onRefuse() {
                            notifyClose();
                        }
                    });
                }
            });
        } else {
            if (viewHolder.closeImage != null) {
                viewHolder.closeImage.setVisibility(View.GONE);
            }
        }

        // Uses the shared field listener, so clicks and impressions from every non-express view
        // reach the same base-class notifications.
        gmNativeAd.setNativeAdListener(nativeAdListener);

        List<View> clickViews = new ArrayList<>();
        view.setClickable(true);

        // When the policy limits clicks to the button, only the download button is registered;
        // otherwise the whole view, the container, the text, the icon and the style-specific image
        // or media views are registered as well.
        if (!AdPolicyConfig.isButtonClickOnly()) {
            clickViews.add(view);
            clickViews.add(view.findViewById(R.id.m_ad_container));
            clickViews.add(viewHolder.titleText);
            clickViews.add(viewHolder.descText);
            clickViews.add(viewHolder.logoImage);
            if (viewHolder instanceof PosterViewHolder) {
                clickViews.add(((PosterViewHolder) viewHolder).posterImage);
            } else if (viewHolder instanceof VideoViewHolder) {
                clickViews.add(((VideoViewHolder) viewHolder).mediaView);
            } else if (viewHolder instanceof ThreeImageViewHolder) {
                ThreeImageViewHolder vh = (ThreeImageViewHolder) viewHolder;
                clickViews.add(vh.imageView1);
                clickViews.add(vh.imageView2);
                clickViews.add(vh.imageView3);
            }
        }
        // The download button is always both a click view and the only creative view.
        clickViews.add(viewHolder.downloadButton);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(viewHolder.downloadButton);

        // The cast requires the inflated root of layoutId to be a ViewGroup.
        gmNativeAd.registerView((ViewGroup) view, clickViews, creativeViews, binder);

        // A layout that binds native ad data
        viewHolder.titleText.setText(gmNativeAd.getTitle());
        viewHolder.descText.setText(gmNativeAd.getDescription());

        // Binding logo Image resource
        String iconUri = gmNativeAd.getIconUrl();
        if (iconUri != null) {
            Glide.with(context)
                    .load(iconUri)
                    .into(viewHolder.logoImage);
        }

        // Binding the Call to Action button
        Button downloadButton = viewHolder.downloadButton;

        // Interaction types 2, 3 and 4 show the ad's action text, falling back to a decoded
        // default when it is empty; type 5 shows a fixed decoded label; every other type hides the
        // button.
        switch (gmNativeAd.getInteractionType()) {
            case 4:
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setText(TextUtils.isEmpty(gmNativeAd.getActionText()) ? StringDecoder.decode("") : gmNativeAd.getActionText());
                break;

            case 2:
            case 3:
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setText(TextUtils.isEmpty(gmNativeAd.getActionText()) ? StringDecoder.decode("") : gmNativeAd.getActionText());
                break;

            case 5:
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setText(StringDecoder.decode(""));
                break;


            default:
                downloadButton.setVisibility(View.GONE);
                break;
        }

        // Ad network 7 shows its own logo group
        if (gmNativeAd.getAdNetworkPlatformId() == 7) {
            viewHolder.adNetworkLogoLayout.setVisibility(View.GONE);
            viewHolder.adNetworkLogoKsLayout.setVisibility(View.VISIBLE);
        }

        // Cheat data
        if (viewHolder.pvText != null) {
            // nextInt(22999) yields 0 to 22998, so the displayed number ranges from 72009 to 95007
            // and changes on every binding.
            int pv = new Random().nextInt(22999) + 72009;
            viewHolder.pvText.setText(context.getString(R.string.text_ad_pv, pv));
        }
    }

    /**
     * Initialized with the instance before the constructor body runs, and shared by every view
     * bound through bindAdViews.
     */
    GMNativeAdListener nativeAdListener = new GMNativeAdListener() {
        @Override
        public void onAdClick() {
            notifyClicked();
        }

        @Override
        public void onAdShow() {
            notifyImpression();
        }
    };
}
