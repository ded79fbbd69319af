/*
 * Builds and shows a full-screen splash ad from one native ad inside a caller-supplied container,
 * with a skip label that counts down and closes the ad. The view is chosen by the ad's material
 * type: video, single image, image group, or a text placeholder. Each variant inflates a layout,
 * fills shared fields through a view holder and registers click tracking. The countdown runnable,
 * the skip click handler, video errors and the interaction listener all report back through the
 * base class's notify methods. attach must run first, because it stores the activity, skip view
 * and container that every builder reads.
 */
package zw.splash;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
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

/**
 * @noinspection ALL
 */
class NativeSplashAd extends AbstractAdView {
    private final KsNativeAd nativeAd;
    /**
     * The countdown code casts this to TextView, so any skip view passed to attach must be a
     * TextView or a subclass.
     */
    View skipView;
    /**
     * Seconds left on the skip label; the runnable decrements it and the skip click forces it to
     * zero.
     */
    int countdown = 5;
    private Activity activity;
    private ViewGroup container2;
    /**
     * Makes enableSkipClick idempotent, so the countdown can call it on every tick without
     * stacking listeners.
     */
    private boolean skipEnabled;
    /**
     * The host app's own label and icon, read once in the constructor and shown on every layout
     * variant by bindAdData.
     */
    private CharSequence appLabel;
    private Drawable appIcon;
    /**
     * Reschedules itself every second until countdown reaches zero. Starting at 5, the ticks show
     * 5, 4, 3, 2, 1, 0, so 5 stays on screen for two seconds. Skip becomes clickable on the tick
     * that shows 2, and the close fires on the tick that shows 0, about six seconds after
     * buildAdView.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            ((TextView) skipView).setText(AppProxy.getContext().getString( R.string.do_ads_click_to_skip, countdown ) );
            if ( countdown < 3 ) {
                enableSkipClick();
            }
            if ( countdown <= 0 ) {
                notifyAdClosed();
            } else {
                skipView.postDelayed( countdownRunnable, 1000 );
            }
            // Decrements after the checks, so each tick tests and displays the same value.
            countdown--;
        }
    };

    private int layoutId;

    public NativeSplashAd(@NonNull String adPositionTag, @NonNull ItemBean itemBean, @NonNull KsNativeAd ksRewardVideoAd) {
        super(adPositionTag, itemBean);
        nativeAd = ksRewardVideoAd;
        String adTypeId = itemBean.getAdTypeId();
        if ( adTypeId.hashCode() == -437746312 ) {
            adTypeId.equals( StringDecoder.decode( "" ) );
        }
        layoutId = R.layout.ks_native_custom_splash;
        // Reads the label and icon through the application context, so they describe the installed
        // app, not the ad.
        Context context = AppProxy.getContext();
        appLabel = context.getPackageManager().getApplicationLabel( context.getApplicationInfo() );
        appIcon = context.getPackageManager().getApplicationIcon( context.getApplicationInfo() );
    }

    /**
     * Does nothing until a skip view exists. After the first call, later calls return without
     * changing the listener.
     */
    private void enableSkipClick() {
        if ( !skipEnabled && skipView != null ) {
            skipEnabled = true;
            skipView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Zeroing the counter and removing pending callbacks keeps an already-queued
                    // tick from closing the ad a second time.
                    countdown = 0;
                    skipView.removeCallbacks( countdownRunnable );
                    notifyAdClosed();
                }
            } );
        }
    }

    /**
     * Used for material type 1; the SDK's player view goes into the fl_ad frame beneath the shared
     * text and buttons.
     */
    protected View createVideoView(final ViewGroup parent, final KsNativeAd nativeAd) {
        final LayoutInflater inflater = LayoutInflater.from( activity );
        // Inflating with attachToRoot false only borrows the parent's layout params; buildAdView's
        // caller adds the view itself.
        View view = inflater.inflate( layoutId, parent, false );
        FrameAdViewHolder viewHolder = new FrameAdViewHolder( view );
        // 视频部分和非视频部分类似
        bindAdData( (ViewGroup) view, viewHolder, nativeAd );
        // 设置视频播放监听器
        nativeAd.setVideoPlayListener( new KsNativeAd.VideoPlayListener() {
            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onVideoPlayError(int what, int extra) {
                // A playback failure ends the splash immediately rather than leaving an empty
                // frame.
                notifyAdClosed();
            }
        } );
        // 获取广告视频View
        KsAdVideoPlayConfig adVideoPlayConfig = new KsAdVideoPlayConfig.Builder()
                .videoSoundEnable( false )
                .dataFlowAutoStart( true )
                .build();
        // Sound is off and playback auto-starts on mobile data. A player view that already has a
        // parent is skipped, because addView would throw for a child that is still attached
        // elsewhere.
        View videoView = nativeAd.getVideoView( activity.getApplicationContext(), adVideoPlayConfig );
        if ( videoView != null && videoView.getParent() == null ) {
            viewHolder.frameLayout.removeAllViews();
            viewHolder.frameLayout.addView( videoView );
        }
        return view;
    }

    /**
     * Used for material type 2; only the first entry of the image list is shown.
     */
    protected View createSingleImageView(final ViewGroup parent, final KsNativeAd nativeAd) {
        final LayoutInflater inflater = LayoutInflater.from( activity );
        final View view = inflater.inflate( layoutId, parent, false );
        final SingleImageViewHolder viewHolder = new SingleImageViewHolder( view );
        bindAdData( (ViewGroup) view, viewHolder, nativeAd );
        if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
            KsImage image = nativeAd.getImageList().get( 0 );
            viewHolder.image.setVisibility( View.VISIBLE );
            // The image view becomes visible even when the first image is null or invalid. Glide
            // is not started for an activity that is finishing.
            if ( image != null && image.isValid() && !activity.isFinishing()) {
                Glide.with(activity).load(image.getImageUrl()).into(viewHolder.image);
            }
        }
        return view;
    }

    /**
     * Returns false when the base class's enable check fails, before any field is set and before
     * the countdown is scheduled.
     */
    @Override
    public boolean attach(@Nullable Activity activity, View skipView, @NonNull ViewGroup adContainer) {
        super.attach(activity, skipView, adContainer);
        if (!checkAdEnabled()) {
            return false;
        }
        this.activity = activity;
        this.skipView = skipView;
        this.container2 = adContainer;
        View adView = buildAdView(nativeAd);
        // A null adView here means buildAdView found no usable view, so the container is left
        // unchanged.
        if (container2 == null || adView == null) {
            return false;
        }
        container2.addView(adView);
        destroyed = true;
        return true;
    }

    /**
     * Shows the skip label and schedules the first countdown tick before building the material
     * view.
     */
    View buildAdView(KsNativeAd nativeAd) {
        if (skipView != null) {
            skipView.setVisibility(View.VISIBLE);
            ((TextView) skipView).setText(AppProxy.getContext().getString( R.string.do_ads_click_to_skip, countdown ) );
            skipView.postDelayed( countdownRunnable, 1000 );
            // When the splash configuration allows it for this position, skip is clickable at once
            // instead of after the countdown reaches 2.
            if (AdUtils.shouldShowDislikeBtn(ParametersConfig.splashConfigs, getAdPositionTag(), itemBean)) {
                enableSkipClick();
            }
        }
        View contentView;
        // material type: 1 video, 2 single image, 3 image group
        switch ( nativeAd.getMaterialType() ) {
            case 1:
                contentView = createVideoView( container2, nativeAd );
                break;
            case 2:
                contentView = createSingleImageView( container2, nativeAd );
                break;
            case 3:
                contentView = createImageGroupView( container2, nativeAd );
                break;
            default:
                contentView = createPlaceholderView( container2 );
                break;
        }
        // A view that already has a parent cannot be added to the container, so it is treated the
        // same as no view.
        if (contentView == null || contentView.getParent() != null) {
            return null;
        }
        View buttonView = contentView.findViewById( R.id.ad_button );
        if (buttonView != null) {
            // Shakes the ad button sideways by 20 pixels. With 8 repeats in REVERSE mode it plays
            // 9 times at 200 ms, about 1.8 seconds in all.
            ObjectAnimator animator = ObjectAnimator.ofFloat( buttonView, View.TRANSLATION_X, -20, 0, 20, 0 );
            animator.setDuration( 200 );
            animator.setRepeatCount( 8 );
            animator.setRepeatMode( ValueAnimator.REVERSE );
            animator.start();
        }
        return contentView;
    }

    /**
     * Used for material type 3; the first three images fill the left, middle and right slots, and
     * any further images are ignored.
     */
    protected View createImageGroupView(final ViewGroup parent, final KsNativeAd nativeAd) {
        LayoutInflater inflater = LayoutInflater.from( activity );
        View view = inflater.inflate( layoutId, parent, false );
        ThreeImageViewHolder viewHolder = new ThreeImageViewHolder( view );
        bindAdData( (ViewGroup) view, viewHolder, nativeAd );
        viewHolder.imageGroup.setVisibility( View.VISIBLE );
        // 图片和非图片部分类似
        List<KsImage> imageList = nativeAd.getImageList();
        // With no images, the group is still made visible but its slots stay empty.
        if ( imageList == null || imageList.isEmpty() ) {
            return view;
        }
        for ( int i = 0; i < imageList.size(); i++ ) {
            KsImage image = nativeAd.getImageList().get( i );
            if ( image != null && image.isValid() && !activity.isFinishing() ) {
                if ( i == 0 ) {
                    Glide.with( activity )
                            .load( image.getImageUrl() )
                            .into( viewHolder.leftImage );
                } else if ( i == 1 ) {
                    Glide.with( activity )
                            .load( image.getImageUrl() )
                            .into( viewHolder.midImage );
                } else if ( i == 2 ) {
                    Glide.with( activity )
                            .load( image.getImageUrl() )
                            .into( viewHolder.rightImage );
                }
            }
        }
        return view;
    }

    /**
     * Fallback for unknown material types; it uses a separate layout holding only one text view,
     * so bindAdData and click registration are not applied.
     */
    @SuppressLint("DefaultLocale")
    protected View createPlaceholderView(final ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from( activity );
        View view = inflater.inflate( R.layout.ks_native_item_normal, parent, false );
        TextViewHolder viewHolder = new TextViewHolder( view );
        viewHolder.textView.setText( StringDecoder.decode( "" ) );
        return view;
    }


    /**
     * Shared by every material variant. It fills the app label and logo, registers the views that
     * count as ad clicks, then adjusts fields by interaction type.
     */
    private void bindAdData(ViewGroup parent, NativeAdViewHolder viewHolder, KsNativeAd nativeAd) {
        viewHolder.appLabelView.setText( appLabel );
        viewHolder.appLogo.setImageDrawable( appIcon );
        // 注册广告View
        List<View> clickViews = new ArrayList<>();
        // The root is added to the click list only when button-only clicking is off; the download
        // and CTA buttons are always added.
        parent.setClickable( true );
        // the whole ad view is clickable unless only the buttons may be clicked
        if (!AdPolicyConfig.isButtonClickOnly()) {
            clickViews.add( parent );
        }
        clickViews.add( viewHolder.downloadButton );
        clickViews.add( viewHolder.ctaButton );
        nativeAd.registerViewForInteraction( activity, parent, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                // Clicks and impressions are ignored once the activity is finishing. A click also
                // unlocks skip so the user can leave after interacting.
                if ( activity != null && !activity.isFinishing() ) {
                    enableSkipClick();
                    notifyAdClicked();
                }
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                if ( activity != null && !activity.isFinishing() ) {
                    notifyAdShown();
                }
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener clickListener) {
                return false;
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        } );
        viewHolder.descView.setText( nativeAd.getAdDescription() );
        nativeAd.getAppScore();
        nativeAd.getAppDownloadCountDes();
        // interaction type: 1 app download, 2 H5 page; others are left as bound above
        switch ( nativeAd.getInteractionType() ) {
            // Type 2 shows the CTA button and H5 block and hides the download parts and logo. The
            // optional containers are null-checked because not every layout defines them.
            case 2:
                viewHolder.descView.setText( nativeAd.getAdDescription() );
                viewHolder.ctaButton.setText( nativeAd.getActionDescription() );
                viewHolder.downloadButton.setVisibility( View.GONE );
                viewHolder.ctaButton.setVisibility( View.VISIBLE );

                viewHolder.logoView.setVisibility( View.GONE );
                viewHolder.adFrame.setVisibility( View.VISIBLE );

                if ( viewHolder.h5Container != null ) {
                    viewHolder.h5Container.setVisibility( View.VISIBLE );
                }
                if ( viewHolder.downloadContainer != null ) {
                    viewHolder.downloadContainer.setVisibility( View.GONE );
                }
                if ( viewHolder.h5Desc != null ) {
                    viewHolder.h5Desc.setText( nativeAd.getAdDescription() );
                }

                break;
            // Type 1 shows the ad's app icon, name and download button, hides the CTA, and
            // attaches download progress tracking.
            case 1:
                if ( TextUtils.isEmpty( nativeAd.getAppIconUrl() ) ) {
                    viewHolder.logoView.setVisibility( View.GONE );
                } else {
                    viewHolder.logoView.setVisibility( View.VISIBLE );
                    if ( !activity.isFinishing() ) {
                        Glide.with( activity ).load( nativeAd.getAppIconUrl() ).into( viewHolder.logoView );
                    }
                }
                viewHolder.titleView.setText( nativeAd.getAppName() );
                viewHolder.descView.setText( nativeAd.getAdDescription() );
                viewHolder.downloadButton.setText( nativeAd.getActionDescription() );
                if ( viewHolder.h5Container != null ) {
                    viewHolder.h5Container.setVisibility( View.GONE );
                }
                if ( viewHolder.downloadContainer != null ) {
                    viewHolder.downloadContainer.setVisibility( View.VISIBLE );
                }
                viewHolder.downloadButton.setVisibility( View.VISIBLE );
                viewHolder.ctaButton.setVisibility( View.GONE );
                if ( viewHolder.appDescView != null ) {
                    viewHolder.appDescView.setText( nativeAd.getAdDescription() );
                }
                bindDownload( viewHolder, nativeAd );
                break;
        }
    }

    /**
     * Keeps the download button text in step with the SDK's download state for type 1 ads. On idle
     * or failure it falls back to the ad's action text.
     */
    private void bindDownload(NativeAdViewHolder viewHolder, KsNativeAd data) {
        final NativeAdViewHolder finalViewHolder = viewHolder;
        final KsNativeAd finalData = data;
        data.setDownloadListener( new KsAppDownloadListener() {
            @Override
            public void onIdle() {
                finalViewHolder.downloadButton.setText( finalData.getActionDescription() );
            }

            @Override
            public void onDownloadStarted() {
                Toast.makeText( activity, StringDecoder.decode( "" ), Toast.LENGTH_SHORT ).show();
            }

            @Override
            public void onProgressUpdate(int progress) {
                // Progress 0 also shows a toast; every update rewrites the button with the
                // formatted percentage.
                if (progress == 0) {
                    Toast.makeText( activity, StringDecoder.decode( "" ), Toast.LENGTH_SHORT ).show();
                }
                finalViewHolder.downloadButton.setText(AppProxy.getContext().getString(R.string.ads_downloading, progress));
            }

            @Override
            public void onDownloadFinished() {
                finalViewHolder.downloadButton.setText( StringDecoder.decode( "" ) );
            }

            @Override
            public void onInstalled() {
                finalViewHolder.downloadButton.setText( StringDecoder.decode( "" ) );
            }

            @Override
            public void onDownloadFailed() {
                finalViewHolder.downloadButton.setText( finalData.getActionDescription() );
            }
        } );
    }

    /**
     * Looks up the IDs shared by all native layouts; any field whose ID is missing from the
     * inflated layout stays null.
     */
    private static class NativeAdViewHolder {
        TextView descView;
        TextView appDescView;
        ImageView logoView;
        ImageView appLogo;
        TextView appLabelView;
        TextView titleView;
        Button downloadButton;
        Button ctaButton;
        ViewGroup adFrame;
        ViewGroup h5Container;
        ViewGroup downloadContainer;
        TextView h5Desc;

        /**
         * findViewById returns null for absent IDs, which is why bindAdData checks the optional
         * containers before using them.
         */
        NativeAdViewHolder(View parent) {
            descView = parent.findViewById( R.id.text_desc );
            logoView = parent.findViewById( R.id.img_logo );
            titleView = parent.findViewById( R.id.text_title );
            downloadButton = parent.findViewById( R.id.btn_download );
            ctaButton = parent.findViewById( R.id.btn_cta );
            adFrame = parent.findViewById( R.id.fl_ad );

            h5Container = parent.findViewById( R.id.ad_h5_container );
            downloadContainer = parent.findViewById( R.id.ad_download_container );
            appDescView = parent.findViewById( R.id.app_desc );
            h5Desc = parent.findViewById( R.id.h5_desc );

            appLogo = parent.findViewById( R.id.ad_applogo );
            appLabelView = parent.findViewById( R.id.ad_applabel );


        }
    }

    /**
     * Adds the three image slots and their group, used by createImageGroupView.
     */
    private static class ThreeImageViewHolder extends NativeAdViewHolder {
        View imageGroup;
        ImageView leftImage;
        ImageView midImage;
        ImageView rightImage;

        ThreeImageViewHolder(View parent) {
            super( parent );
            leftImage = parent.findViewById( R.id.ad_image_left );
            midImage = parent.findViewById( R.id.ad_image_mid );
            rightImage = parent.findViewById( R.id.ad_image_right );
            imageGroup = parent.findViewById( R.id.view_group_images );
        }
    }

    private static class SingleImageViewHolder extends NativeAdViewHolder {
        ImageView image;

        SingleImageViewHolder(View parent) {
            super( parent );
            image = parent.findViewById( R.id.iv_ad );
        }
    }

    /**
     * frameLayout is looked up with the same fl_ad ID as adFrame, so both fields refer to the same
     * view.
     */
    private static class FrameAdViewHolder extends NativeAdViewHolder {
        FrameLayout frameLayout;

        FrameAdViewHolder(View parent) {
            super( parent );
            frameLayout = parent.findViewById( R.id.fl_ad );
        }
    }

    /**
     * Independent of NativeAdViewHolder because the placeholder layout only contains the tv text
     * view.
     */
    private static class TextViewHolder {
        TextView textView;

        TextViewHolder(View parent) {
            textView = parent.findViewById( R.id.tv );
        }
    }
}
