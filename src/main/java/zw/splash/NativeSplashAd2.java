/*
 * Shows a native ad from the com.qq.e SDK as a full-screen splash, with a skip label that counts
 * down and then closes the ad. attach() inflates the layout, looks up child views in initViews(),
 * clears text and images, fills them in loadImages(), and binds clicks, video and ad events in
 * bindAdViews(). The ad's callbacks and the countdown report back through notifyAdShown(),
 * notifyAdClicked() and notifyAdClosed() from AbstractAdView. skipCountdown and countdownTask are
 * shared by the timer, the skip click and the download-confirm dialog, which pauses and restarts
 * the timer. clearContainer() empties the host container and then destroys the ad.
 */
package zw.splash;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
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

import zw.download.DialogListener;
import zw.download.DownloadConfirmHelper;

public class NativeSplashAd2 extends AbstractAdView {
    private View skipView;
    /**
     * Seconds left on the skip label; the timer, the skip click and the confirm dialog all read or
     * change it.
     */
    int skipCountdown = 5;
    private NativeUnifiedADData nativeAd;
    private Activity activity;
    /**
     * Weak reference kept so the download-confirm callback can fall back to the attached activity
     * without holding it alive.
     */
    private WeakReference<Activity> activityRef;
    private int layoutRes;
    private CharSequence appName;
    private Drawable appIcon;

    private ViewGroup parentGroup;
    /**
     * 原生广告容器
     */
    private NativeAdContainer adContainer;
    private NativeViewHolder viewHolder;
    private MediaView mediaView;
    private ImageView posterView;
    private Button downloadButton;
    private Button ctaButton;

    /**
     * App name and icon come from the application's package manager once, here, and are handed to
     * each NativeViewHolder.
     */
    public NativeSplashAd2(@NonNull String defTag, @NonNull ItemBean data, @NonNull NativeUnifiedADData ad) {
        super(defTag, data);
        this.nativeAd = ad;

        // The switch has only a default branch, so every ad type gets the same splash layout.
        switch (data.getAdTypeId()) {
            default:
                layoutRes = R.layout.tx_native_custom_container_splash;
                break;
        }

        Context context = AppProxy.getApplication();
        appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
        appIcon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
    }

    private boolean skipListenerBound;

    /**
     * The skipListenerBound flag makes the click listener bind at most once, however many paths
     * call this. A click sets the count to 0, cancels the pending tick and closes the ad.
     */
    private void bindSkipListener() {
        if (skipListenerBound || skipView == null) {
            return;
        }
        skipListenerBound = true;
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipCountdown = 0;
                skipView.removeCallbacks(countdownTask);
                notifyAdClosed();
            }
        });
    }

    /**
     * Each tick shows the current count, then decrements it. Starting from 5, the runs show 5, 4,
     * 3, 2, 1, 0. The skip click is enabled on the run that shows 2, and the run that shows 0
     * closes the ad instead of posting again, about 6 seconds after initViews(). skipView must be
     * a TextView.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            ((TextView) skipView).setText(AppProxy.getApplication().getString(R.string.do_ads_click_to_skip, skipCountdown));
            if (skipCountdown < 3) {
                bindSkipListener();
            }
            if (skipCountdown <= 0) {
                notifyAdClosed();
            } else {
                skipView.postDelayed(this, 1000);
            }
            skipCountdown--;
        }
    };

    /**
     * Blanks the holder's text and images before loadImages() fills them. Pattern types other than
     * 1, 2 and 4 leave the views as inflated.
     */
    private void prepareMediaArea() {
        if (null == nativeAd) {
            return;
        }
        int patternType = nativeAd.getAdPatternType();
        if (patternType == 1 || patternType == 2) {
            viewHolder.clear();

        } else if (patternType == 4) {
            viewHolder.clear();
        }
    }

    /**
     * Video is set to play muted, with a cover image and a progress bar. Tapping or controlling it
     * is turned off, so clicks go only through the views bound in bindAdViews().
     */
    private VideoOption buildVideoOption() {
        return new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true)// 自动播放时为静音
                .setDetailPageMuted(true)// 点击大图后的视频播放页面为静音
                .setNeedCoverImage(true).setNeedProgressBar(true)// 显示视频底部的进度条
                .setEnableDetailPage(false)// 不支持播放过程中点击进入视频详情页
                .setEnableUserControl(false) // 不支持用户控制（开始、暂停、播放）视频
                .build();
    }

    @Override
    public void clearContainer() {
        // The views are removed before destroy() so nothing left on screen still refers to the
        // destroyed ad.
        if (nativeAd != null) {
            prepare();
            nativeAd.destroy();
        }
    }

    @Override
    public void prepare() {
        if (parentGroup != null) {
            parentGroup.removeAllViews();
            parentGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean attach(@Nullable Activity activity, View skipView, @NonNull ViewGroup container) {
        super.attach(activity, skipView, container);
        if (!checkAdEnabled()) {
            return false;
        }
        this.skipView = skipView;
        this.activity = activity;
        this.activityRef = new WeakReference<>(activity);
        // Inflated with the application context and no parent, so the match-parent layout params
        // have to be set by hand.
        adContainer = (NativeAdContainer) LayoutInflater.from(AppProxy.getApplication()).inflate(layoutRes, null, false);
        adContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initViews(adContainer);
        prepareMediaArea();
        bindAdViews(nativeAd);

        // The host container is made visible and emptied so the ad is its only child.
        parentGroup = container;
        if (parentGroup != null) {
            destroyed = true;
            parentGroup.setVisibility(View.VISIBLE);
            parentGroup.removeAllViews();
            parentGroup.addView(adContainer);
        }
        return true;
    }

    private void bindAdViews(NativeUnifiedADData nativeADData) {
        loadImages(nativeADData);

        // Views in this list accept ad clicks. When the policy allows button clicks only, the list
        // holds just the download button.
        List<View> itemViews = new ArrayList<View>();
        adContainer.setClickable(true);
        if (!AdPolicyConfig.isButtonClickOnly()) {
            itemViews.add(adContainer.findViewById(R.id.ad_applogo_vg));
            itemViews.add(adContainer.findViewById(R.id.ad_applogo));
            itemViews.add(adContainer.findViewById(R.id.img_logo));
            itemViews.add(adContainer.findViewById(R.id.text_title));
            itemViews.add(adContainer.findViewById(R.id.text_desc));
            itemViews.add(adContainer.findViewById(R.id.space_bottom));
            itemViews.add(adContainer.findViewById(R.id.custom_container));
        }
        itemViews.add(downloadButton);
        nativeADData.bindAdToView(activity, adContainer, null, itemViews);

        // For pattern type 2 the poster is hidden and the media view shows the video. A video
        // error closes the splash.
        if (nativeADData.getAdPatternType() == 2) {
            posterView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
            nativeADData.bindMediaView(mediaView, buildVideoOption(), new NativeADMediaListener() {

                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoLoaded(int duration) {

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
                public void onVideoError(AdError error) {
                    notifyAdClosed();
                }

                @Override
                public void onVideoClicked() {

                }

                @Override
                public void onVideoStop() {
                }

                @Override
                public void onVideoReady() {

                }

            });
        } else if (nativeADData.getAdPatternType() == 1
                || nativeADData.getAdPatternType() == 4) {
            itemViews.add(posterView);
        }
        // Exposure, click and error are passed on to the base class. A click also turns on
        // skipping, and status changes refresh the download button label.
        nativeADData.setNativeAdEventListener(new NativeADEventListener() {

            @Override
            public void onADExposed() {
                notifyAdShown();
            }

            @Override
            public void onADClicked() {
                notifyAdClicked();
                bindSkipListener();
            }

            @Override
            public void onADError(AdError error) {
                notifyAdClosed();
            }

            @Override
            public void onADStatusChanged() {
                updateButtonText(downloadButton, nativeADData);
            }
        });
        // Sets the first label now, because the status callback fires only when the status
        // changes.
        updateButtonText(downloadButton, nativeADData);

        List<View> btnViews = new ArrayList<>();
        btnViews.add(ctaButton);
        nativeADData.bindCTAViews(btnViews);
        // When the ad supplies call-to-action text, the CTA button replaces the download button.
        // INVISIBLE keeps the download button's layout space.
        String ctaText = nativeADData.getCTAText();
        if (!TextUtils.isEmpty(ctaText)) {
            ctaButton.setText(ctaText);
            ctaButton.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Child views are looked up in adContainer, so it must be inflated before this runs. The
     * countdown starts here, showing 5 at once with the first tick 1 second later. Skipping is
     * enabled right away only when the splash config allows the dislike button for this ad
     * position.
     */
    private void initViews(View nativeContainer) {
        //这里new了一个ViewHolder辅助类，它维护了一些诸如标题、文本、ICON、主图等子View的索引，方便使用
        viewHolder = new NativeViewHolder(nativeContainer, appName, appIcon);

        mediaView = (MediaView) adContainer.findViewById(R.id.gdt_media_view);
        posterView = (ImageView) adContainer.findViewById(R.id.img_poster);
        downloadButton = adContainer.findViewById(R.id.btn_download);
        ctaButton = adContainer.findViewById(R.id.btn_cta);
        downloadButton.setBackgroundResource(R.drawable.splash_ad_native_btn);

        if (skipView != null) {
            skipView.setVisibility(View.VISIBLE);
            ((TextView) skipView).setText(AppProxy.getApplication().getString(R.string.do_ads_click_to_skip, skipCountdown));
            skipView.postDelayed(countdownTask, 1000);
            if (AdUtils.shouldShowDislikeBtn(ParametersConfig.splashConfigs, getAdPositionTag(), itemBean)) {
                bindSkipListener();
            }
        }

        View adButton = adContainer.findViewById(R.id.ad_button);
        if (adButton != null) {
            // 抖动效果
            ObjectAnimator animator = ObjectAnimator.ofFloat(adButton, View.TRANSLATION_X, -20f, 0f, 20f, 0f);
            animator.setDuration(200); // 单次时长
            animator.setRepeatCount(8);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.start();
        }
    }

    /**
     * Ads that are not app ads get one fixed label. App ads pick a label by install or download
     * status. Status 4 uses a format resource filled with the download progress.
     */
    private void updateButtonText(Button btnDownload, NativeUnifiedADData nativeAd) {
        // 根据广告状态修改按钮文字
        if (!nativeAd.isAppAd()) {
            btnDownload.setText(StringDecoder.decode(""));
            return;
        }

        switch (nativeAd.getAppStatus()) {
            case 0:
                btnDownload.setText(StringDecoder.decode(""));
                break;
            case 1:
                btnDownload.setText(StringDecoder.decode(""));
                break;
            case 2:
                btnDownload.setText(StringDecoder.decode(""));
                break;
            case 4:
                btnDownload.setText(AppProxy.getApplication().getString(R.string.ads_downloading, nativeAd.getProgress()));
                break;
            case 8:
                btnDownload.setText(StringDecoder.decode(""));
                break;
            case 16:
                btnDownload.setText(StringDecoder.decode(""));
                break;
            default:
                btnDownload.setText(StringDecoder.decode(""));
                break;
        }
    }

    private void loadImages(NativeUnifiedADData nativeADData) {
        int patternType = nativeADData.getAdPatternType();
        // Glide is given the activity when one is attached, otherwise the application context.
        Context context = activity != null ? activity : AppProxy.getApplication();

        if (patternType == 1 || patternType == 2) {
            posterView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(nativeADData.getIconUrl()).into(viewHolder.logoImage);
            Glide.with(context)
                    .load(nativeADData.getImgUrl()).into(viewHolder.posterImage);
            viewHolder.titleText.setText(nativeADData.getTitle());
            viewHolder.descText.setText(nativeADData.getDesc());
        } else if (patternType == 4) {
            Glide.with(context)
                    .load(nativeADData.getImgUrl()).into(viewHolder.logoImage);
            viewHolder.posterImage.setImageDrawable(null);
            viewHolder.titleText.setText(nativeADData.getTitle());
            viewHolder.descText.setText(nativeADData.getDesc());
        }
    }

    /**
     * 注册确认下载弹窗回调
     */
    public void setupDownloadConfirm() {
        // Does nothing unless the ad exists and the policy turns on download confirmation.
        if (nativeAd == null || !AdPolicyConfig.isDownloadConfirmEnabled()) {
            return;
        }
        nativeAd.setDownloadConfirmListener(new DownloadConfirmListener() {
            @Override
            public void onDownloadConfirm(Activity activity, int scene, String downloadUrl, final DownloadConfirmCallBack callBack) {
                // If the activity the SDK passes is no longer alive, the one held by attach() is
                // tried. If neither is alive, the method returns without showing the dialog.
                if (!ActivityUtils.isActivityAlive(activity)) {
                    activity = activityRef == null ? null : activityRef.get();
                }
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return;
                }
                final Activity confirmActivity = activity;
                // While the dialog is up, the countdown is paused so the splash cannot close
                // behind it. On dismiss, ticking resumes 1 second later from the count it had
                // reached, not from 5.
                DownloadConfirmHelper.show(activity, scene, downloadUrl, callBack, new DialogListener() {
                    @Override
                    public void onDismissed() {
                        // 二次弹窗关闭后，重新启动跳过按钮计时
                        if (ActivityUtils.isActivityAlive(confirmActivity) && skipView != null && countdownTask != null) {
                            skipView.postDelayed(countdownTask, 1000);
                        }
                    }

                    @Override
                    public void onShown() {
                        // 二次弹窗显示时，移除自定义跳过按钮计时
                        if (ActivityUtils.isActivityAlive(confirmActivity) && skipView != null && countdownTask != null) {
                            skipView.removeCallbacks(countdownTask);
                        }
                    }
                });
            }
        });
    }

    // ViewHolder类，完成对广告视图的View管理
    private static class NativeViewHolder {
        /**
         * All four views must exist in the inflated layout. clear() and loadImages() use them
         * without null checks.
         */
        ImageView logoImage;
        ImageView posterImage;
        TextView titleText;
        TextView descText;

        /**
         * 直接在构造时将子View的索引进行查找
         *
         * @param parentView 复杂模板的父布局
         */
        public NativeViewHolder(View parentView, CharSequence appName, Drawable appIcon) {
            logoImage = parentView.findViewById(R.id.img_logo);
            posterImage = (ImageView) parentView.findViewById(R.id.img_poster);
            titleText = (TextView) parentView.findViewById(R.id.text_title);
            descText = (TextView) parentView.findViewById(R.id.text_desc);

            ImageView adApplogoImg = (ImageView) parentView.findViewById(R.id.ad_applogo);
            // The host app's icon and label are set once here. clear() does not reset them.
            adApplogoImg.setImageDrawable(appIcon);

            TextView adApplabelTxt = (TextView) parentView.findViewById(R.id.ad_applabel);
            adApplabelTxt.setText(appName);
        }

        public void clear() {
            titleText.setText("");
            descText.setText("");
            logoImage.setImageDrawable(null);
            posterImage.setImageDrawable(null);
        }
    }
}
