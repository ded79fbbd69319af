/*
 * Wraps one native ad from the com.qq.e SDK and shows it inside a caller's ViewGroup. The
 * constructor picks a layout from the item's ad type id. attachTo then inflates that layout, looks
 * up its views, clears old content, binds text, images, clickable views, video and listeners, and
 * finally swaps the inflated container into the caller's container. SDK callbacks become the
 * BaseAd click, impression, close and consumed notifications. All steps share the adData field,
 * and onDestroy destroys and nulls it; after that refreshHolder and bindDownloadConfirm return
 * early and attachTo returns false.
 */
package com.privitro.new1;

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
import com.privitro.sdk.AdPolicyConfig;
import com.privitro.utils.ActivityUtils;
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
import java.util.Random;

import zw.download.DownloadConfirmHelper;

public class NativeAd extends BaseAd {
    /**
     * The SDK ad this wrapper owns; every binding step reads it, and onDestroy releases it and
     * sets it to null.
     */
    private NativeUnifiedADData adData;
    // ad container, perform ad binding
    private NativeAdContainer adContainer;
    /**
     * Layout resource chosen once in the constructor and inflated again on each attachTo.
     */
    private int layoutId;
    // holder of the title, description, logo and poster views
    private NativeViewHolder viewHolder;
    // for video ad
    private MediaView mediaView;
    // for image ad
    private ImageView imgPoster;
    // action button
    private Button btnDownload;
    // call-to-action button, bound via bindCTAViews
    private Button btnCta;
    // attached activity
    private WeakReference<Activity> activityRef;

    /**
     * The type id is checked against six decoded ids in order, and the first match wins. Any other
     * id falls back to the same lock container layout as the fourth branch. getAdTypeId must not
     * return null, since equals is called on it.
     */
    public NativeAd(@NonNull String bottomBannerPos, @NonNull ItemBean group, @NonNull NativeUnifiedADData adData) {
        super(bottomBannerPos, group);
        this.adData = adData;
        // pick the layout by the ad type id
        String adTypeId = group.getAdTypeId();
        if (adTypeId.equals(StringDecoder.decode(""))) {
            layoutId = R.layout.tx_native_custom_container_done;
        } else if (adTypeId.equals(StringDecoder.decode(""))) {
            layoutId = R.layout.tx_view_main_banner_ad;
        } else if (adTypeId.equals(StringDecoder.decode(""))) {
            layoutId = R.layout.tx_view_main_banner_ad_float;
        } else if (adTypeId.equals(StringDecoder.decode(""))) {
            layoutId = R.layout.tx_native_custom_container_lock;
        } else if (adTypeId.equals(StringDecoder.decode(""))) {
            layoutId = R.layout.tx_native_page;
        } else if (adTypeId.equals(StringDecoder.decode(""))) {
            layoutId = R.layout.tx_view_main_banner_150;
        } else {
            layoutId = R.layout.tx_native_custom_container_lock;
        }
    }

    /**
     * Looks up four views by id in the inflated layout; reset dereferences all four, so every
     * layout used with a pattern that resets must contain them.
     */
    private static class NativeViewHolder {
        public NativeViewHolder(View itemView) {
            textTitle = itemView.findViewById(R.id.text_title);
            textDesc = itemView.findViewById(R.id.text_desc);
            imgLogo = itemView.findViewById(R.id.img_logo);
            imgPosterView = itemView.findViewById(R.id.img_poster);
        }

        public void reset() {
            textTitle.setText("");
            textDesc.setText("");
            imgLogo.setImageDrawable(null);
            imgPosterView.setImageDrawable(null);
        }

        ImageView imgLogo;
        TextView textTitle;
        TextView textDesc;
        ImageView imgPosterView;
    }

    /**
     * Muted autoplay with policy 1, a cover image and a progress bar, with no detail page and no
     * user control; bindAd uses it only for pattern type 2.
     */
    private VideoOption buildVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1);
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(true);
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(true);
        builder.setEnableDetailPage(false);
        builder.setEnableUserControl(false);
        return builder.build();
    }

    /**
     * Pattern types 1, 2 and 4 clear the holder's views; any other pattern leaves the freshly
     * inflated views untouched. Must run after bindViews, which creates viewHolder.
     */
    private void refreshHolder() {
        if (adData == null) {
            return;
        }
        switch (adData.getAdPatternType()) {
            case 1:
            case 2: // video ad
            case 4: {
                // clear the views before the new content is bound
                viewHolder.reset();
            }
            break;
        }
    }

    /**
     * Registers the download confirmation handler for app-download ads, when enabled.
     */
    public void bindDownloadConfirm() {
        if (adData == null) {
            return;
        }
        // When the policy flag is off, this returns without installing any confirmation listener.
        if (!AdPolicyConfig.isDownloadConfirmEnabled()) {
            return;
        }
        adData.setDownloadConfirmListener(new DownloadConfirmListener() {
            @Override
            public void onDownloadConfirm(Activity activity, int downLoadTipType, String message, DownloadConfirmCallBack downloadConfirmCallBack) {
                Activity targetActivity = activity;
                // The activity passed by the SDK is preferred; if it is not alive, the activity
                // kept from attachTo is tried. If neither is alive, no dialog is shown and the
                // callback is not invoked here.
                if(!ActivityUtils.isAlive(activity)) {
                    // outer activity is not alive
                    // try to get the inner activity
                    if (activityRef == null) {
                        targetActivity = null;
                    } else {
                        targetActivity = activityRef.get();
                    }
                }
                if (ActivityUtils.isAlive(targetActivity)) {
                    DownloadConfirmHelper.show(targetActivity, downLoadTipType, message, downloadConfirmCallBack, null);
                }
            }
        });
    }

    /**
     * Nulling adData after destroy makes repeated calls no-ops and makes any later attachTo return
     * false.
     */
    @Override
    public void onDestroy() {
        if (adData != null) {
            adData.destroy();
            adData = null;
        }
    }

    /**
     * Order matters: content is filled first, then clickable views are registered with
     * bindAdToView, the media view is bound for video, listeners are set, the button text is
     * initialised and the CTA button is bound last.
     */
    private void bindAd(NativeUnifiedADData adData) {
        // bind content
        bindContent(adData);

        List<View> clickableViews = new ArrayList<>();
        adContainer.setClickable(true);
        // With the button-click-only policy on, only the download button, plus the poster for
        // image patterns, accepts clicks. Otherwise the logo, title, description, the optional top
        // view and the custom container are added too.
        if (!AdPolicyConfig.isButtonClickOnly()) {
            clickableViews.add(adContainer.findViewById(R.id.img_logo));
            clickableViews.add(adContainer.findViewById(R.id.text_title));
            clickableViews.add(adContainer.findViewById(R.id.text_desc));
            View viewTop = adContainer.findViewById(R.id.view_top);
            if (viewTop != null) {
                clickableViews.add(viewTop);
            }
            clickableViews.add(adContainer.findViewById(R.id.custom_container));
        }
        clickableViews.add(btnDownload);
        // Patterns 1 and 4 show a static poster image, so it is clickable; pattern 2 hides the
        // poster below in favour of the media view.
        if (adData.getAdPatternType() == 1 || adData.getAdPatternType() == 4) {
            clickableViews.add(imgPoster);
        }

        adData.bindAdToView(activity, adContainer,
                null,
                clickableViews);

        // For video, this overrides the VISIBLE poster set in bindContent: the poster is hidden
        // and the media view shown before the video is bound.
        if (adData.getAdPatternType() == 2) {
            imgPoster.setVisibility(View.GONE);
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
                public void onVideoLoaded(int i) {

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
                    // consume current ad, since the video ad can't work normally
                    notifyConsumed();
                }

                @Override
                public void onVideoStop() {

                }

                @Override
                public void onVideoClicked() {

                }
            });
        }

        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                // click ad
                notifyClicked();
            }

            @Override
            public void onADError(AdError adError) {
                // consume current ad
                notifyConsumed();
            }

            @Override
            public void onADExposed() {
                notifyImpression();
            }

            @Override
            public void onADStatusChanged() {

                // Refreshes the label whenever the SDK reports a status change, so download
                // progress and install state stay current.
                updateButtonText(btnDownload,adData);
            }
        });

        // refresh the button text
        updateButtonText(btnDownload,adData);

        // The CTA button is registered separately from the clickable views. If the SDK supplies
        // non-empty CTA text, it replaces the download button, which becomes INVISIBLE so its
        // layout space is kept.
        List<View> clicks = new ArrayList<View>();
        clicks.add(btnCta);
        adData.bindCTAViews(clicks);

        String ctaText = adData.getCTAText();
        if (!TextUtils.isEmpty(ctaText)) {
            btnCta.setText(ctaText);
            btnCta.setVisibility(View.VISIBLE);
            btnDownload.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns true only when the ad is enabled, the base class accepts the attach, adData is
     * present and container is non-null. activityRef is set as soon as super succeeds, even if a
     * later check fails.
     */
    @Override
    public boolean attachTo(@Nullable Activity activity, @NonNull ViewGroup container) {
        if (!checkEnabled()) {
            return false;
        }

        if (!super.attachTo(activity, container)) {
            return false;
        }
        activityRef = new WeakReference<>(activity);

        if (adData == null) {
            return false;
        }

        // get the root container
        adContainer = (NativeAdContainer) LayoutInflater.from(AppProxy.getApplication()).inflate(layoutId, null);
        // bind the views
        bindViews(adContainer);

        // refresh the ad holder
        refreshHolder();

        // bind the ad
        bindAd(adData);

        // With a null container the ad is still inflated and bound, but nothing is shown and
        // loaded stays false. Otherwise old children are removed so the ad is the only child.
        if (container != null) {
            container.removeAllViews();
            container.addView(adContainer);
            loaded = true;
            return true;
        }
        return false;
    }

    private void bindViews(View itemView) {
        viewHolder = new NativeViewHolder(itemView);

        mediaView = adContainer.findViewById(R.id.gdt_media_view);
        imgPoster = adContainer.findViewById(R.id.img_poster);
        btnDownload = adContainer.findViewById(R.id.btn_download);
        btnCta = adContainer.findViewById(R.id.btn_cta);
        // Every layout must contain iv_close, since its listener is set without a null check;
        // tapping it sends notifyClose.
        adContainer.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClose();
            }
        });
        TextView tvAdPv = adContainer.findViewById(R.id.ad_pv);
        if (tvAdPv != null){
            // nextInt(22999) yields 0 to 22998, so the formatted number ranges from 72009 to
            // 95007; layouts without ad_pv skip this.
            String adPv = AppProxy.getApplication().getString(R.string.text_ad_pv,new Random().nextInt(22999) + 72009);
            tvAdPv.setText(adPv);
        }
    }

    /**
     * Non-app ads always get one fixed label. App ads pick a label by getAppStatus: 0, 1, 2, 4, 8
     * and 16 each have a case, and anything else falls to the default. Only status 4 formats the
     * progress, so a progress of 35 gives the ads_downloading string filled with 35.
     */
    private void updateButtonText(Button button,NativeUnifiedADData data) {

            if (!data.isAppAd()) {
                button.setText(StringDecoder.decode(""));
                return;
            }
            switch (data.getAppStatus()) {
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
                    button.setText(AppProxy.getApplication().getString(R.string.ads_downloading,data.getProgress()));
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
     * Patterns 1 and 2 load the icon into the logo view and the main image into the poster view.
     * Pattern 4 loads the main image into the logo view and clears the poster. Other pattern types
     * bind no content. Glide is tied to the activity field, so image loading follows that
     * activity's lifecycle.
     */
    private void bindContent(NativeUnifiedADData adData) {
        switch (adData.getAdPatternType()) {
            case 1:
            case 2: // video ad
                imgPoster.setVisibility(View.VISIBLE);

                Glide.with(activity).load(adData.getIconUrl()).into(viewHolder.imgLogo);
                Glide.with(activity).load(adData.getImgUrl()).into(viewHolder.imgPosterView);

                viewHolder.textTitle.setText(adData.getTitle());
                viewHolder.textDesc.setText(adData.getDesc());
                break;
            case 4:
                Glide.with(activity).load(adData.getImgUrl()).into(viewHolder.imgLogo);
                viewHolder.imgPosterView.setImageDrawable(null);

                viewHolder.textTitle.setText(adData.getTitle());
                viewHolder.textDesc.setText(adData.getDesc());
                break;
        }
    }
}
