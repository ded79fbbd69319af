/*
 * Shows a native ad as an interstitial. attachTo lets the SDK build the ad view through
 * NativeAdRender, which fills one shared custom layout and binds its clickable views. attachTo
 * then starts a one-second countdown on the close text view. The renderer forwards SDK callbacks
 * to a listener in the wrapper: an ad click makes the close view tappable, an error calls
 * finish(), and an exposure reports an impression. The close view gets its click listener at start
 * when the dislike-button policy allows it, when the countdown drops below 2, or after an ad
 * click. releaseAd destroys the native data, and any later attachTo returns false.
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
import android.widget.TextView;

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
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdContainer;
import com.sigmob.windad.natives.WindNativeAdRender;

import java.util.ArrayList;
import java.util.List;

public class GMNativeAdWrapper extends BaseInterstitialAd implements View.OnClickListener {
    private NativeADData nativeAdData;
    private TextView closeTextView;
    /**
     * Activity from the last attachTo that got past the base class check; onClick and onADClicked
     * act only while it is non-null and not finishing.
     */
    private Activity activity2;
    /**
     * Several paths call setupClickListener, so this flag makes the listener bind only once.
     */
    private boolean clickBound;
    /**
     * Each tick lowers maxRetries and shows the new value. For example, starting at 3: the first
     * tick shows 2, the second shows 1 and binds the close listener because 1 < 2, and the third
     * reaches 0, sets the final text and stops rescheduling.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            maxRetries--;
            closeTextView.setText(AppProxy.getAppContext().getString(R.string.click_to_close_timer, maxRetries));
            if(maxRetries<2) {
                setupClickListener();
            }
            closeTextView.setText(AppProxy.getAppContext().getString(R.string.click_to_close_timer, maxRetries));
            if (maxRetries <= 0) {
                closeTextView.setText(R.string.click_to_close);
                closeTextView.removeCallbacks(this);
            } else {
                // Posting on the text view runs each tick on the view's UI thread, which the
                // setText calls need.
                closeTextView.postDelayed(this, 1000);
            }
        }
    };

    protected GMNativeAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean itemBean, @NonNull NativeADData nativeAdData) {
        super(adPositionTag, itemBean);
        this.nativeAdData = nativeAdData;
    }

    /**
     * Does nothing if the attached layout has no iv_close view, so that ad gets no countdown and
     * no close listener.
     */
    private void startCountdown() {
        if (this.closeTextView != null) {
            this.closeTextView.setText(AppProxy.getAppContext().getString(R.string.click_to_close_timer, maxRetries));
            this.closeTextView.setVisibility(View.VISIBLE);
            this.closeTextView.postDelayed(countdownRunnable, 1000);
            // When the config allows a dislike button for this position and item, the close view
            // is tappable at once instead of after the countdown.
            if(AdUtils.shouldShowDislikeBtn(ParametersConfig.interstitialConfigs,getAdPositionTag(),item)) {
                setupClickListener();
            }
        }
    }
    private void setupClickListener() {
        if(!this.clickBound && this.closeTextView != null) {
            this.clickBound = true;
            this.closeTextView.setOnClickListener(this);
        }
    }
    @Override
    public void onClick(View v) {
        // Zeroing makes the still-posted runnable's next tick drop to -1, take the stop branch and
        // not reschedule.
        maxRetries = 0;
        // If the activity is gone or finishing, the tap only stops the countdown and closes
        // nothing.
        if (activity2 != null && !activity2.isFinishing()) {
            onClosed();
            ActivityRewardNative.finishRewardActivity();
        }
    }

    @Override
    public void releaseAd() {
        super.releaseAd();
        // Nulling after destroy means a second release does not destroy the data again, and
        // attachTo returns false afterwards.
        if (this.nativeAdData != null) {
            this.nativeAdData.destroy();
            this.nativeAdData = null;
        }
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @NonNull ViewGroup viewGroup) {
        if (!checkAdEnabled()) {
            return false;
        }
        // The base attach runs before activity2 is stored, so a refused attach leaves activity2
        // unchanged.
        if (!super.attachTo(activity, viewGroup)) {
            return false;
        }
        this.activity2 = activity;
        if (nativeAdData == null) {
            return false;
        }
        final WindNativeAdContainer nativeAdContainer = new WindNativeAdContainer(activity);
        // A new renderer is built for each attach. Its listener ties SDK events back to this
        // wrapper's click, close and impression handling.
        WindNativeAdRender nativeAdRender = new NativeAdRender(item.getAdTypeId(), new NativeADEventListener() {
            @Override
            public void onADClicked() {
                // 广告被点击
                if (activity2 != null && !activity2.isFinishing()) {
                    // Clicking the ad unlocks the close view early, whatever the countdown shows.
                    setupClickListener();
                }
                notifyClicked();
            }

            @Override
            public void onADError(WindAdError windAdError) {
                // 广告渲染出错
                finish();
            }

            @Override
            public void onADExposed() {
                // 广告展示
                notifyImpressed();
            }

            @Override
            public void onADStatusChanged(String s) {
            }
        });
        // The ad is connected to its container before the container goes into the view group.
        nativeAdData.connectAdToView(activity, nativeAdContainer, nativeAdRender);
        viewGroup.setVisibility(View.VISIBLE);
        // Clearing the group first leaves the ad container as its only child.
        viewGroup.removeAllViews();
        viewGroup.addView(nativeAdContainer);
        // Looked up after the old children are removed, so iv_close can only come from the ad
        // layout that was just added.
        this.closeTextView = viewGroup.findViewById(R.id.iv_close);
        startCountdown();
        shown = true;
        return true;
    }

    /**
     * Renders every ad type into the same layout. It picks a poster, a three-image row or a media
     * container from the ad's pattern type, and passes SDK events on to the listener it was given.
     */
    public static class NativeAdRender implements WindNativeAdRender<NativeADData> {
        private Context context;
        private View adView;
        private ImageView logoImage;
        private View customContainer;
        private TextView descText;
        private FrameLayout mediaContainer;
        private ImageView posterImage;
        private FrameLayout imagesGroup;
        private ImageView adImageLeft;
        private ImageView adImageMid;
        private ImageView adImageRight;
        private TextView titleText;
        private Button downloadButton;
        private String adTypeId;
        /**
         * Outer listener that every SDK callback from bindViewForInteraction is forwarded to.
         */
        private NativeADEventListener eventListener;

        public NativeAdRender(String adTypeId,NativeADEventListener eventListener) {
            this.adTypeId=adTypeId;
            this.eventListener=eventListener;
        }

        /**
         * Inflates the layout once and reuses it on later calls. adTypeId does not change the
         * layout.
         */
        @Override
        public View createView(Context context, int i) {
            this.context = context;
            if (adView == null) {
                // 自定义xml，所有广告类型都使用同一个布局
                String typeId = adTypeId;
                if (typeId.hashCode() == -902481946) {
                    typeId.equals(StringDecoder.decode(""));
                }
                adView = LayoutInflater.from(context).inflate(R.layout.sig_native_custom_container_interstitial_o, null);
            }
            // A View can have only one parent, so the cached view is detached before it is
            // returned; adding it to a new parent would otherwise throw.
            if (adView != null && adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            return adView;
        }

        @Override
        public void renderAdView(View view, NativeADData nativeADData) {
            this.logoImage = view.findViewById(R.id.img_logo);
            ImageView channelLogo = view.findViewById(R.id.channel_ad_logo);
            this.customContainer = view.findViewById(R.id.custom_container);
            this.descText = view.findViewById(R.id.text_desc);
            this.mediaContainer = view.findViewById(R.id.fl_ad);
            this.posterImage = view.findViewById(R.id.img_poster);
            this.imagesGroup = view.findViewById(R.id.view_group_images);
            this.adImageLeft = view.findViewById(R.id.ad_image_left);
            this.adImageMid = view.findViewById(R.id.ad_image_mid);
            this.adImageRight = view.findViewById(R.id.ad_image_right);

            this.titleText = view.findViewById(R.id.text_title);
            this.downloadButton = view.findViewById(R.id.btn_download);

            // 渲染图标
            if (!TextUtils.isEmpty(nativeADData.getIconUrl())) {
                // An empty icon URL hides the logo, so no blank image slot shows.
                logoImage.setVisibility(View.VISIBLE);
                Glide.with(view.getContext()).load(nativeADData.getIconUrl()).into(logoImage);
            } else {
                logoImage.setVisibility(View.GONE);
            }
            // 渲染标题
            if (!TextUtils.isEmpty(nativeADData.getTitle())) {
                titleText.setText(nativeADData.getTitle());
            } else {
                titleText.setText(StringDecoder.decode(""));
            }

            // 渲染描述
            if (!TextUtils.isEmpty(nativeADData.getDesc())) {
                descText.setText(nativeADData.getDesc());
            } else {
                descText.setText(StringDecoder.decode(""));
            }
            // 可点击的view
            List<View> clickViews = new ArrayList<>();
            // With the button-only policy, the download button is the only view that triggers the
            // ad click.
            if(AdPolicyConfig.isButtonClickOnly()){
                clickViews.add(downloadButton);
            }else{
                clickViews.add(view);
                clickViews.add(logoImage);
                clickViews.add(downloadButton);
                clickViews.add(titleText);
                clickViews.add(descText);
                clickViews.add(customContainer);
                clickViews.add(view.findViewById(R.id.view_top_space));
                clickViews.add(view.findViewById(R.id.view_bottom_space));
                clickViews.add(posterImage);
                clickViews.add(imagesGroup);
            }


            // 渲染点击事件
            List<View> creativeViews = new ArrayList<>();
            // Made clickable so taps on the custom container reach the SDK's click handling.
            customContainer.setClickable(true);
            if(AdPolicyConfig.isButtonClickOnly()){
                creativeViews.add(downloadButton);
            }else{
                creativeViews.add(downloadButton);
                creativeViews.add(logoImage);
                creativeViews.add(titleText);
                creativeViews.add(descText);
                creativeViews.add(customContainer);
                creativeViews.add(view);
                creativeViews.add(view.findViewById(R.id.view_top_space));
                creativeViews.add(view.findViewById(R.id.view_bottom_space));
            }


            // 根据广告类型，加载广告图片
            List<ImageView> imageViews = new ArrayList<>();
            // Types 1 and 2 use the poster, type 3 uses three small images, and type 4 is handled
            // later as video. For any other type, the visibilities stay as inflated.
            int adPatternType = nativeADData.getAdPatternType();
            // 单张大图
            if (adPatternType == 1 || adPatternType == 2) {
                posterImage.setVisibility(View.VISIBLE);
                imagesGroup.setVisibility(View.GONE);
                mediaContainer.setVisibility(View.GONE);
                imageViews.add(posterImage);

            } else if (adPatternType == 3) { // 三张小图
                imagesGroup.setVisibility(View.VISIBLE);
                posterImage.setVisibility(View.GONE);
                mediaContainer.setVisibility(View.GONE);
                imageViews.add(adImageLeft);
                imageViews.add(adImageMid);
                imageViews.add(adImageRight);
            }

            // 返回所有绑定view
            nativeADData.bindViewForInteraction(context, view, clickViews, creativeViews, null, new NativeADEventListener() {
                @Override
                public void onADClicked() {
                    // 广告被点击
                    eventListener.onADClicked();
                }

                @Override
                public void onADError(WindAdError windAdError) {
                    // 广告渲染出错
                    eventListener.onADError(windAdError);
                }

                @Override
                public void onADExposed() {
                    // 广告展示
                    eventListener.onADExposed();
                }

                @Override
                public void onADStatusChanged(String s) {
                    // 广告安装进度状态变化
                    eventListener.onADStatusChanged(s);
                    // Status strings replace the button label, for example while a download
                    // progresses. An empty status hides the button.
                    setCtaText(s);
                }
            });


            // 返回所有大图的view
            if (!imageViews.isEmpty()) {
                // Only image types reach here, because imageViews is filled only for types 1, 2
                // and 3.
                nativeADData.bindImageViews(context, imageViews, 0);
            } else {
                // Type 4 shows the media container and hides both image areas, then lets the SDK
                // play video in it. The media callbacks do nothing.
                if (adPatternType == 4) {
                    posterImage.setVisibility(View.GONE);
                    imagesGroup.setVisibility(View.GONE);
                    mediaContainer.setVisibility(View.VISIBLE);
                    // 媒体view，用于展示视频广告
                    nativeADData.bindMediaView(context, mediaContainer,
                            new NativeADData.NativeADMediaListener() {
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
                                public void onVideoError(WindAdError windAdError) {

                                }

                                @Override
                                public void onVideoLoad() {

                                }

                            });

                }

            }
            // Set last, after binding, so the button shows the ad's own call-to-action text, or is
            // hidden when that text is empty.
            setCtaText(nativeADData.getCTAText());
        }

        /**
         * INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
         * the text later appears.
         */
        private void setCtaText(String text){
            if(!TextUtils.isEmpty(text)) {
                downloadButton.setText(text);
                downloadButton.setVisibility(View.VISIBLE);
            } else {
                downloadButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
