/*
 * Renders a native ad from the kwad SDK into a host ViewGroup. The constructor picks a layout
 * resource from the item's ad type id. attachTo, once the base class accepts the activity and
 * parent, calls createAdView, which branches on the ad's material type to a video, single-image,
 * three-image or text builder and adds the result to container. The video and image builders
 * inflate the chosen layout, wrap it in a view holder and call bindViews, which registers
 * clickable views with the SDK, forwards clicks, impressions and close taps to the base notify
 * methods, and fills text by interaction type. Download-type ads also get a listener that rewrites
 * the download button as the download progresses.
 */
package com.privitro.new1;

import android.annotation.SuppressLint;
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
import com.privitro.sdk.AdPolicyConfig;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Relies on the inherited activity, container, bean and attached members, and on layoutId, which
 * the constructor sets and the video and image builders inflate.
 */
class KsNativeAdRenderer extends BaseAd {
    private final KsNativeAd nativeAd;
    private int layoutId;


    /**
     * findViewById returns null for any id missing from the inflated layout. bindViews null-checks
     * only h5Container, downloadContainer, appDesc, h5Desc and adPv, so every other view here must
     * exist in each layout the builders inflate.
     */
    private static class AdWrapper {
        TextView descText;
        ImageView logo;
        TextView title;
        Button download;
        Button cta;
        ViewGroup flAd;
        View closeView;
        ViewGroup h5Container;
        ViewGroup downloadContainer;
        TextView appDesc;
        TextView h5Desc;
        TextView adPv;

        AdWrapper(View view) {
            descText = view.findViewById(R.id.text_desc);
            logo = view.findViewById(R.id.img_logo);
            title = view.findViewById(R.id.text_title);
            download = view.findViewById(R.id.btn_download);
            cta = view.findViewById(R.id.btn_cta);
            flAd = view.findViewById(R.id.fl_ad);
            closeView = view.findViewById(R.id.iv_close);
            h5Container = view.findViewById(R.id.ad_h5_container);
            downloadContainer = view.findViewById(R.id.ad_download_container);
            appDesc = view.findViewById(R.id.app_desc);
            h5Desc = view.findViewById(R.id.h5_desc);
            adPv= view.findViewById(R.id.ad_pv);
        }
    }

    /**
     * Adds three image slots and the group that holds them, filled by createThreeImageView.
     */
    private static class KsSplashWrapper extends AdWrapper {
        ImageView imageLeft;
        ImageView imageMid;
        ImageView imageRight;
        View imagesGroup;

        KsSplashWrapper(View view) {
            super(view);
            imageLeft = view.findViewById(R.id.ad_image_left);
            imageMid = view.findViewById(R.id.ad_image_mid);
            imageRight = view.findViewById(R.id.ad_image_right);
            imagesGroup = view.findViewById(R.id.view_group_images);
        }
    }

    /**
     * adFrame looks up the same fl_ad id as flAd, typed as FrameLayout so the SDK video view can
     * be added to it.
     */
    private static class FrameWrapper extends AdWrapper {
        FrameLayout adFrame;

        FrameWrapper(View view) {
            super(view);
            adFrame = view.findViewById(R.id.fl_ad);
        }
    }

    private static class KsNativeWrapper extends AdWrapper {
        ImageView adImage;

        KsNativeWrapper(View view) {
            super(view);
            adImage = view.findViewById(R.id.iv_ad);
        }
    }

    public KsNativeAdRenderer(@NonNull String slotId, @NonNull ItemBean item, @NonNull KsNativeAd nativeAd) {
        super(slotId, item);
        this.nativeAd = nativeAd;

        // pick the layout by the ad type id
        String adTypeId = item.getAdTypeId();
        int index;
        // Switching on hashCode narrows the choice to one candidate id, and equals then confirms
        // it, because two different strings can share a hash. Any id that matches no case, or
        // hashes alike but differs, gets index -1 and falls to the default layout.
        switch (adTypeId.hashCode()) {
            case -689746439:
                index = adTypeId.equals(StringDecoder.decode("")) ? 5 : -1;
                break;
            case -689746232:
                index = adTypeId.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case -240746800:
                index = adTypeId.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            case 92694595:
                index = adTypeId.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case 92702283:
                index = adTypeId.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case 102337588:
                index = adTypeId.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Maps the matched index to a layout; only the video and image builders use layoutId,
        // while the text view always uses its own fixed layout.
        switch (index) {
            case 0:
                layoutId = R.layout.ks_view_main_banner_150;
                break;
            case 1:
                layoutId = R.layout.ks_native_custom_view_done;
                break;
            case 2:
                layoutId = R.layout.ks_native_custom_view_lock;
                break;
            case 3:
                layoutId = R.layout.ks_view_main_banner_ad;
                break;
            case 4:
                layoutId = R.layout.ks_native_page;
                break;
            case 5:
                layoutId = R.layout.ks_view_main_banner_ad_float;
                break;
            default:
                layoutId = R.layout.ks_native_default_view;
                break;
        }
    }

    protected View createThreeImageView(ViewGroup container, KsNativeAd nativeAd) {
        // find the view from LayoutInflater
        View adSplashView = LayoutInflater.from(activity).inflate(layoutId, container, false);

        final KsSplashWrapper wrapper = new KsSplashWrapper(adSplashView);
        // render
        bindViews((ViewGroup) adSplashView, wrapper, nativeAd);
        // Shows the three-image group that the layout may leave hidden before the images load.
        wrapper.imagesGroup.setVisibility(View.VISIBLE);

        List<KsImage> images = nativeAd.getImageList();
        if (images != null && !images.isEmpty()) {
            // Image positions 0, 1 and 2 fill the left, middle and right slots; any further images
            // are ignored. A null or invalid entry is skipped and leaves its slot empty, and
            // loading stops once the activity is finishing.
            for (int i = 0; i < images.size(); i++) {
                KsImage image = nativeAd.getImageList().get(i);
                if (image == null || !image.isValid() || activity.isFinishing()) {
                    continue;
                }
                if (i == 0) {

                    Glide.with(activity).load(image.getImageUrl()).into(wrapper.imageLeft);
                } else if (i == 1) {
                    Glide.with(activity).load(image.getImageUrl()).into(wrapper.imageMid);
                } else if (i == 2) {
                    Glide.with(activity).load(image.getImageUrl()).into(wrapper.imageRight);
                }
            }
        }
        return adSplashView;
    }

    protected View createSingleImageView(ViewGroup container, KsNativeAd nativeAd) {
        // find the view from LayoutInflater
        View adSplashView = LayoutInflater.from(activity).inflate(layoutId, container, false);

        final KsNativeWrapper wrapper = new KsNativeWrapper(adSplashView);
        // render
        bindViews((ViewGroup) adSplashView, wrapper, nativeAd);

        // With no images the bound layout is returned without showing adImage.
        if (nativeAd.getImageList() == null || nativeAd.getImageList().isEmpty()) {
            return adSplashView;
        }
        // Only the first image is used, even when the list holds more.
        KsImage image = nativeAd.getImageList().get(0);

        wrapper.adImage.setVisibility(View.VISIBLE);
        if (image != null && image.isValid() && !activity.isFinishing()) {

            Glide.with(activity).load(image.getImageUrl()).into(wrapper.adImage);
        }
        return adSplashView;
    }

    @SuppressLint("DefaultLocale")
    protected View createTextView(ViewGroup container) {
        View adSplashView = LayoutInflater.from(activity).inflate(R.layout.ks_native_item_normal, container, false);
        AdCallback2 adCallback2 = new AdCallback2(adSplashView);
        adCallback2.text.setText(StringDecoder.decode(""));
        return adSplashView;
    }

    protected View createVideoView(ViewGroup container, KsNativeAd nativeAd) {
        // define the video view
        View adSplashView = LayoutInflater.from(activity).inflate(layoutId, container, false);
        final FrameWrapper wrapper = new FrameWrapper(adSplashView);
        // render
        bindViews((ViewGroup) adSplashView, wrapper, nativeAd);
        // A playback error marks the ad consumed through the base class; start and completion do
        // nothing.
        nativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onVideoPlayError(int playError, int playDuration) {
                notifyConsumed();
            }

            @Override
            public void onVideoPlayComplete() {
            }
        });

        // Video starts muted and plays automatically on mobile data as well as Wi-Fi.
        KsAdVideoPlayConfig adVideoPlayConfig = new KsAdVideoPlayConfig.Builder()
            .videoSoundEnable(false)
            .dataFlowAutoStart(true)
            .build();
        try {
            View videoView = nativeAd.getVideoView(activity.getApplicationContext(), adVideoPlayConfig);
            // A view that already has a parent cannot be added again, so it is only attached when
            // detached; the frame is cleared first so it holds one video view.
            if (videoView != null && videoView.getParent() == null) {
                wrapper.adFrame.removeAllViews();
                wrapper.adFrame.addView(videoView);
            }
        } catch (Exception e) {
            // Any failure while building the video is reported to analytics, and the layout is
            // still returned, without video.
            AnalyticsProvider.getAnalytics().onThrowable(e);
        }
        return adSplashView;
    }

    /**
     * Material type 1 is video, 2 a single image and 3 three images; any other value yields the
     * text view.
     */
    View createAdView(KsNativeAd nativeAd) {
        View adView;

        // 1: video, 2: single image, 3: three images, otherwise text
        int materialType = nativeAd.getMaterialType();
        switch (materialType) {
            case 1:
                adView = createVideoView(container, nativeAd);
                break;
            case 2:
                adView = createSingleImageView(container, nativeAd);
                break;
            case 3:
                adView = createThreeImageView(container, nativeAd);
                break;
            default:
                adView = createTextView(container);
                break;
        }

        // Inflating with attachToRoot false returns a detached view, so this normally passes. Null
        // tells attachTo to fail rather than add a view that already has a parent.
        if (adView != null && adView.getParent() == null) {
            return adView;
        }

        return null;
    }

    /**
     * Order matters: the SDK listener is registered first, then text and visibility are set from
     * the interaction type, and the close button is wired last.
     */
    private void bindViews(ViewGroup container, AdWrapper wrapper, KsNativeAd nativeAd) {
        List<View> clickableViews = new ArrayList<>();
        container.setClickable(true);
        // container click first
        if (!AdPolicyConfig.isButtonClickOnly()) {
            clickableViews.add(container);
        }
        clickableViews.add(wrapper.download);
        clickableViews.add(wrapper.cta);
        // impression
        nativeAd.registerViewForInteraction(activity, container, clickableViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                // Callbacks that arrive after the activity starts finishing are dropped, so no
                // click or impression is reported for a closing screen.
                if (activity != null && !activity.isFinishing()) {
                    notifyClicked();
                }
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                // ad show notification
                if (activity != null && !activity.isFinishing()) {
                    notifyImpression();
                }


            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener downloadConfirmListener) {
                return false;
            }


        });


        // render the ad desc
        wrapper.descText.setText(nativeAd.getAdDescription());



        nativeAd.getAppScore();
        nativeAd.getAppDownloadCountDes();

        // the ad style according to the interaction type: 1 download, 2 h5 link
        int interactionType = nativeAd.getInteractionType();
        switch (interactionType) {
            // Download ads: the logo is hidden when the icon URL is empty. Otherwise it is shown
            // and loaded, except for one ad type id, where it keeps the layout's own visibility.
            case 1:
                // render
                String logoUrl = nativeAd.getAppIconUrl();
                if (TextUtils.isEmpty(logoUrl)) {
                    wrapper.logo.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.equals(bean.getAdTypeId(), StringDecoder.decode(""))) {
                        wrapper.logo.setVisibility(View.VISIBLE);
                        if (!activity.isFinishing()) {

                            Glide.with(activity.getApplicationContext()).load(logoUrl).into(wrapper.logo);
                        }
                    }
                }
                wrapper.title.setText(nativeAd.getAppName());

                wrapper.descText.setText(nativeAd.getAdDescription());

                wrapper.download.setText(nativeAd.getActionDescription());

                // Shows the download section and button, hides the H5 section and CTA, then
                // attaches the download listener that keeps the button text current.
                if (wrapper.h5Container != null) {
                    wrapper.h5Container.setVisibility(View.GONE);
                }
                if (wrapper.downloadContainer != null) {
                    wrapper.downloadContainer.setVisibility(View.VISIBLE);
                }
                wrapper.download.setVisibility(View.VISIBLE);
                wrapper.cta.setVisibility(View.GONE);

                if (wrapper.appDesc != null) {
                    wrapper.appDesc.setText(nativeAd.getAdDescription());
                }

                bindDownloadState(wrapper, nativeAd);
                break;
            // Link ads: the CTA shows the action text, the download button and logo are hidden,
            // and the H5 section replaces the download section.
            case 2:
                // render
                wrapper.descText.setText(nativeAd.getAdDescription());

                wrapper.cta.setText(nativeAd.getActionDescription());
                wrapper.download.setVisibility(View.GONE);
                wrapper.cta.setVisibility(View.VISIBLE);

                wrapper.logo.setVisibility(View.GONE);
                wrapper.flAd.setVisibility(View.VISIBLE);
                if (wrapper.h5Container != null) {
                    wrapper.h5Container.setVisibility(View.VISIBLE);
                }
                if (wrapper.downloadContainer != null) {
                    wrapper.downloadContainer.setVisibility(View.GONE);
                }
                if (wrapper.h5Desc != null) {
                    wrapper.h5Desc.setText(nativeAd.getAdDescription());
                }
                break;
            // Other interaction types keep the layout's default visibility, with only the
            // description set.
            default:
                break;
        }

        TextView viewById0 = ((TextView) wrapper.adPv);
        if (viewById0 != null) {
            // nextInt(22999) yields 0 to 22998, so the number formatted into text_ad_pv lies
            // between 72009 and 95007; for example 1000 gives 73009.
            viewById0.setText(AppProxy.getContext().getString(R.string.text_ad_pv, new Random().nextInt(22999) + 72009));
        }

        wrapper.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the SDK callbacks, a close tap is ignored once the activity is finishing.
                if (activity != null && !activity.isFinishing()) {
                    notifyClose();
                }
            }
        });
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @NonNull ViewGroup parent) {
        // Fails early when the ad is disabled or the base class rejects the activity or parent;
        // createAdView only runs after both checks pass.
        if (!checkEnabled()) return false;
        if (!super.attachTo(activity, parent)) return false;
        View nativeAdView = createAdView(nativeAd);
        // container is checked only after createAdView, which has already passed it to the
        // builders as the inflate parent; with a null container nothing is added and false is
        // returned.
        if (container == null || nativeAdView == null) {
            return false;
        }

        container.addView(nativeAdView);
        // Set only after the view has been added, so attached stays false on every failed path.
        attached = true;
        return true;
    }


    @Override
    public void onDestroy() {
    }

    /**
     * Called only for download-type ads; each callback rewrites the download button that bindViews
     * has already made visible.
     */
    private void bindDownloadState(AdWrapper wrapper, KsNativeAd nativeAd) {
        nativeAd.setDownloadListener(new KsAppDownloadListener() {
            @Override
            public void onIdle() {
                // Idle and failed states both reset the button to the ad's action text so the user
                // can try again.
                wrapper.download.setText(nativeAd.getActionDescription());
            }

            @Override
            public void onDownloadStarted() {
                Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgressUpdate(int totalBytes) {
                // The progress value is formatted into ads_downloading; a value of 0 also shows a
                // toast.
                if (totalBytes == 0) {
                    Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
                wrapper.download.setText(AppProxy.getContext().getString(R.string.ads_downloading, totalBytes));
            }

            @Override
            public void onDownloadFinished() {
                wrapper.download.setText(StringDecoder.decode(""));
            }

            @Override
            public void onDownloadFailed() {
                wrapper.download.setText(nativeAd.getActionDescription());
            }

            @Override
            public void onInstalled() {
                wrapper.download.setText(StringDecoder.decode(""));
            }
        });
    }

    private static class AdCallback2 {
        TextView text;

        AdCallback2(View view) {
            text = view.findViewById(R.id.tv);
        }
    }
}
