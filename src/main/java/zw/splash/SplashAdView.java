/*
 * Shows a native ad as a splash screen with a countdown skip label. attach stores the activity,
 * skip view and container, starts the countdown and has the SDK render the ad through
 * SplashNativeRender into a container that replaces the caller's views. The renderer wires the
 * ad's text, images or video and click targets, and forwards SDK events back to SplashAdView,
 * which reports them through the base class. The countdown runnable and the skip click handler
 * share countdownSeconds, and both end by calling notifyAdClosed.
 */
package zw.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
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

class SplashAdView extends AbstractAdView {

  private Activity activity;
  private final NativeADData adData;

  private View skipView;
  int countdownSeconds = 5;
  private CharSequence appLabel;
  private Drawable appIcon;
  private ViewGroup adContainer;

  /**
   * Reads the host app's own label and icon from the application context once, so the renderer can
   * show them beside the ad.
   */
  public SplashAdView(@NonNull String adPositionTag, @NonNull ItemBean itemBean,
      @NonNull NativeADData adData) {
    super(adPositionTag, itemBean);
    this.adData = adData;

    Context context = AppProxy.getAppContext();
    appLabel = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
    appIcon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
  }

  /**
   * Runs once a second on the skip view's handler. With countdownSeconds starting at 5, the label
   * reads 5, 4, 3, 2, 1, 0 on the six runs. Skip is enabled on the run showing 2, and the ad
   * closes on the run showing 0, about six seconds after startCountdown. The decrement comes after
   * the check, so the displayed value is the one tested.
   */
  Runnable countdownTask = new Runnable() {
    @Override
    public void run() {
      ((TextView) skipView).setText(
          AppProxy.getAppContext().getString(R.string.do_ads_click_to_skip,
              countdownSeconds));
      // 剩余不足3秒时允许点击跳过
      if (countdownSeconds < 3) {
        enableSkip();
      }
      if (countdownSeconds <= 0) {
        notifyAdClosed();
      } else {
        // Reposts itself only while time remains, so no runs follow the close.
        skipView.postDelayed(countdownTask, 1000);
      }
      countdownSeconds--;
    }
  };

  /**
   * Does nothing without a skip view. Otherwise it shows the starting value straight away, because
   * the first runnable pass comes one second later. Skip may be enabled at once when the splash
   * config allows it for this position and item.
   */
  private void startCountdown() {
    if (skipView != null) {
      skipView.setVisibility(View.VISIBLE);
      ((TextView) skipView).setText(
          AppProxy.getAppContext().getString(R.string.do_ads_click_to_skip,
              countdownSeconds));
      skipView.postDelayed(countdownTask, 1000);
      if (AdUtils.shouldShowDislikeBtn(ParametersConfig.splashConfigs,
          getAdPositionTag(), itemBean)) {
        enableSkip();
      }
    }
  }

  /**
   * Guards enableSkip so the click listener is bound at most once, although the countdown, the
   * config check and ad clicks can each call it.
   */
  private boolean clickBound;

  private void enableSkip() {
    if (!clickBound && skipView != null) {
      clickBound = true;
      skipView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Zeroing the counter and removing pending callbacks stops the runnable from firing or
          // closing the ad again after the skip.
          countdownSeconds = 0;
          skipView.removeCallbacks(countdownTask);
          notifyAdClosed();
        }
      });

    }
  }

  /**
   * Returns false without rendering when the ad is disabled or has no data. Note that the
   * countdown starts before the container check, so it is already running if false is returned
   * there.
   */
  @Override
  public boolean attach(@Nullable Activity activity, View skipView,
      @NonNull ViewGroup container) {
    super.attach(activity, skipView, container);
    if (!checkAdEnabled()) {
      return false;
    }

    if (adData == null) {
      return false;
    }
    this.activity = activity;
    this.skipView = skipView;
    adContainer = container;
    startCountdown();
    final WindNativeAdContainer windNativeAdContainer =
        new WindNativeAdContainer(activity);
    SplashNativeRender render = new SplashNativeRender(appIcon, appLabel, itemBean.getAdTypeId(),
        new NativeADEventListener() {
          @Override
          public void onADError(WindAdError error) {

          }

          @Override
          public void onADExposed() {
            // Exposure and click events are dropped once the activity is gone or finishing, so no
            // shown or clicked notices arrive after the screen is leaving.
            if (null == SplashAdView.this.activity || SplashAdView.this.activity.isFinishing()) {
              return;
            }

            notifyAdShown();
          }

          @Override
          public void onADClicked() {
            if (null == SplashAdView.this.activity || SplashAdView.this.activity.isFinishing()) {
              return;
            }
            // A click on the ad makes the skip label clickable at once, whatever the remaining
            // time.
            enableSkip();
            notifyAdClicked();
          }

          @Override
          public void onADStatusChanged(String status) {

          }
        });
    // The SDK calls the render's createView and renderAdView to fill windNativeAdContainer. The
    // result is then swapped in as the container's only child.
    adData.connectAdToView(activity, windNativeAdContainer, render);
    if (adContainer != null) {
      adContainer.removeAllViews();
      adContainer.addView(windNativeAdContainer);
      destroyed = true;
      return true;
    } else {
      return false;
    }
  }


  /**
   * Supplies the splash layout and binds a NativeADData into it. Ad events are relayed to the
   * listener given by SplashAdView.
   */
  public static class SplashNativeRender implements WindNativeAdRender<NativeADData> {

    private NativeADEventListener listener;
    private String styleTag;
    private Drawable iconDrawable;
    private CharSequence appLabel;
    private Context context;
    ImageView appLogo;
    TextView appLabelView;
    private View rootView;
    private ImageView iconImage;
    private View customContainer;
    private TextView descText;
    private FrameLayout adFrame;
    private ImageView adImage;
    private FrameLayout imageGroup;
    private ImageView leftImage;
    private ImageView midImage;
    private ImageView rightImage;
    private TextView titleText;
    private Button downloadButton;


    public SplashNativeRender(Drawable icon, CharSequence label, String styleTag,
        NativeADEventListener listener) {
      this.styleTag = styleTag;
      this.listener = listener;
      iconDrawable = icon;
      appLabel = label;
    }

    /**
     * Inflates the layout only on the first call and returns the same view afterwards. Before
     * returning it, the view is detached from any earlier parent, because Android refuses to add a
     * view that already has one.
     */
    @Override
    public View createView(Context context, int nativeCreativeType) {
      this.context = context;
      if (null == rootView) {
        // 目前所有样式都使用同一布局
        if (styleTag.hashCode() == 298389423) {
          styleTag.equals(StringDecoder.decode(""));
        }
        rootView = LayoutInflater.from(context).inflate(
            R.layout.sig_native_custom_splash, null);
      }
      // View被多次使用后，需要先remove后再添加
      if (null != rootView && null != rootView.getParent()) {
        ((ViewGroup) rootView.getParent()).removeView(rootView);
      }
      return rootView;

    }

    /**
     * Expects the splash layout from createView. Most looked-up views are used without null
     * checks. The text and button wrappers are added to the click lists only when the layout has
     * them.
     */
    @Override
    public void renderAdView(View view, NativeADData ad) {
      appLogo = view.findViewById(R.id.ad_applogo);
      appLabelView = view.findViewById(R.id.ad_applabel);
      iconImage = view.findViewById(R.id.img_logo);
      ImageView cusAdLogo = view.findViewById(R.id.channel_ad_logo);
      customContainer = view.findViewById(R.id.custom_container);

      descText = view.findViewById(R.id.text_desc);
      adFrame = view.findViewById(R.id.fl_ad);
      adImage = view.findViewById(R.id.iv_ad);
      imageGroup = view.findViewById(R.id.view_group_images);
      leftImage = view.findViewById(R.id.ad_image_left);
      midImage = view.findViewById(R.id.ad_image_mid);
      rightImage = view.findViewById(R.id.ad_image_right);
      titleText = view.findViewById(R.id.text_title);
      downloadButton = view.findViewById(R.id.btn_download);

      appLabelView.setText(appLabel);
      appLogo.setImageDrawable(iconDrawable);
      // The ad's own icon is loaded from its URL with Glide. Without a URL the icon view is
      // removed from the layout rather than left blank.
      if (!TextUtils.isEmpty(ad.getIconUrl())) {
        iconImage.setVisibility(View.VISIBLE);
        Glide.with(view.getContext())
            .load(ad.getIconUrl())
            .into(iconImage);
      } else {
        iconImage.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(ad.getTitle())) {
        titleText.setText(ad.getTitle());
      } else {
        titleText.setText(StringDecoder.decode(""));
      }

      if (!TextUtils.isEmpty(ad.getDesc())) {
        descText.setText(ad.getDesc());
      } else {
        descText.setText(StringDecoder.decode(""));
      }
      View textViewGroup = view.findViewById(R.id.ll_text_wrapper);
      View buttonWrapper = view.findViewById(R.id.fl_btn_wrapper);
      // 可点击的view
      List<View> clickableViews = new ArrayList();
      // 设置客户自定区域可点击
      customContainer.setClickable(true);
      List<View> creativeViews = new ArrayList<>();
      // In button-only mode the download button is the sole click target and creative view.
      // Otherwise the whole root view, texts, images, app source views and wrappers all take
      // clicks.
      if (AdPolicyConfig.isButtonClickOnly()) {
        clickableViews.add(downloadButton);
      } else {
        clickableViews.add(view);
        clickableViews.add(iconImage);
        clickableViews.add(downloadButton);
        clickableViews.add(titleText);
        clickableViews.add(descText);
        clickableViews.add(customContainer);
        // 添加应用来源view点击
        clickableViews.add(appLogo);
        clickableViews.add(appLabelView);
        clickableViews.add(view.findViewById(R.id.ad_applogo_vg));
        if (null != textViewGroup) {
          clickableViews.add(textViewGroup);
        }
        if (null != buttonWrapper) {
          clickableViews.add(buttonWrapper);
        }
        clickableViews.add(adImage);
        clickableViews.add(imageGroup);
      }

      if (AdPolicyConfig.isButtonClickOnly()) {
        creativeViews.add(downloadButton);
      } else {
        creativeViews.add(downloadButton);
        creativeViews.add(iconImage);
        creativeViews.add(titleText);
        creativeViews.add(descText);
        creativeViews.add(customContainer);
        // 添加应用来源view点击
        creativeViews.add(appLabelView);
        creativeViews.add(appLogo);
        creativeViews.add(view.findViewById(R.id.ad_applogo_vg));
        creativeViews.add(view);
        if (null != textViewGroup) {
          creativeViews.add(textViewGroup);
        }
        if (null != buttonWrapper) {
          creativeViews.add(buttonWrapper);
        }
      }

      List<ImageView> images = new ArrayList<>();
      int adPatternType = ad.getAdPatternType();
      // Pattern types 1 and 2 use the single image view, and 3 uses the three-image group. Type 4
      // is handled after binding as video. Any other type leaves the visibilities as the layout
      // set them.
      switch (adPatternType) {
        case 1:
        case 2:
          // 显示单图内容
          adImage.setVisibility(View.VISIBLE);
          imageGroup.setVisibility(View.GONE);
          adFrame.setVisibility(View.GONE);
          images.add(adImage);
          break;
        case 3:
          // 显示组图内容
          imageGroup.setVisibility(View.VISIBLE);
          adImage.setVisibility(View.GONE);
          adFrame.setVisibility(View.GONE);
          images.add(leftImage);
          images.add(midImage);
          images.add(rightImage);
          break;
      }
      // Wraps the outer listener so each SDK event is forwarded unchanged. A status change also
      // refreshes the call-to-action button text.
      ad.bindViewForInteraction(
          context,
          view,
          clickableViews,
          creativeViews,
          null,
          new NativeADEventListener() {

            @Override
            public void onADError(WindAdError error) {
              listener.onADError(error);
            }

            @Override
            public void onADExposed() {
              listener.onADExposed();
            }

            @Override
            public void onADClicked() {
              listener.onADClicked();
            }

            @Override
            public void onADStatusChanged(String status) {
              listener.onADStatusChanged(status);
              setCtaText(status);
            }
          });

      // Images are bound only for image patterns. A video ad (type 4) instead shows the frame and
      // lets the SDK play media into it, with empty video callbacks.
      if (!images.isEmpty()) {
        ad.bindImageViews(context, images, 0);
      } else if (adPatternType == 4) {
        adImage.setVisibility(View.GONE);
        imageGroup.setVisibility(View.GONE);
        adFrame.setVisibility(View.VISIBLE);
        // 视频类型，可以使用以下接口播放视频：
        ad.bindMediaView(context, adFrame, new NativeADData.NativeADMediaListener() {

          @Override
          public void onVideoStart() {
          }

          @Override
          public void onVideoPause() {

          }

          @Override
          public void onVideoLoad() {

          }

          @Override
          public void onVideoError(WindAdError error) {

          }

          @Override
          public void onVideoCompleted() {

          }

          @Override
          public void onVideoResume() {

          }
        });
      }
      // Sets the initial button text from the ad. Later status changes replace it through the
      // listener above.
      setCtaText(ad.getCTAText());
    }

    /**
     * An empty text hides the button with INVISIBLE, which keeps its space in the layout, so the
     * surrounding views do not shift when text appears later.
     */
    private void setCtaText(String ctaText) {
      if (!TextUtils.isEmpty(ctaText)) {
        downloadButton.setText(ctaText);
        downloadButton.setVisibility(View.VISIBLE);
      } else {
        downloadButton.setVisibility(View.INVISIBLE);

      }
    }
  }
}
