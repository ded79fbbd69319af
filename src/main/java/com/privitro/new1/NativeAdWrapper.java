/*
 * Wraps one Sigmob native ad so it can be shown inside a caller's ViewGroup and reports its events
 * back through the BaseAd notify methods. attachTo builds a WindNativeAdContainer, hands it to the
 * SDK together with an AdViewRenderer, and then swaps the container into the parent. The SDK calls
 * the renderer's createView and then renderAdView, which fills the layout, registers clickable
 * views and picks single-image, three-image or video display from the ad's pattern type. Exposure,
 * error, click and dislike events flow back from the SDK through listener chains. onDestroy
 * releases the SDK object, after which attachTo returns false.
 */
package com.privitro.new1;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.privitro.R;
import com.privitro.common.bean.ItemBean;
import com.privitro.sdk.AdPolicyConfig;
import com.vallelia.cleaner.StringDecoder;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdContainer;
import com.sigmob.windad.natives.WindNativeAdRender;

import java.util.ArrayList;
import java.util.List;

/**
 * Native Ad
 */
public class NativeAdWrapper extends BaseAd {
	/**
	 * SDK ad object; set to null by onDestroy, so attachTo refuses to show a destroyed ad.
	 */
	private NativeADData nativeAd;

	public NativeAdWrapper(@NonNull String adId, @NonNull ItemBean ad, @NonNull NativeADData nativeAd) {
		super(adId, ad);
		this.nativeAd = nativeAd;
	}

	/**
	 * Checks run in order: the enabled check, then the base class, then the ad object; any failure
	 * returns false before any view is built or the parent is touched. SDK exposure maps to
	 * notifyImpression, an SDK error to notifyConsumed and a click to notifyClicked.
	 */
	@Override
	public boolean attachTo(@Nullable Activity activity, @NonNull final ViewGroup parent) {
		if (!checkEnabled()) {
			return false;
		}

		if (!super.attachTo(activity, parent)) {
			return false;
		}

		if (nativeAd == null) {
			return false;
		}

		WindNativeAdContainer adContainer = new WindNativeAdContainer(activity);

		AdViewRenderer windNativeAdRender = new AdViewRenderer(this.bean.getAdTypeId(), new NativeADEventListener() {
			@Override
			public void onADExposed() {
				notifyImpression();
			}

			@Override
			public void onADStatusChanged(String s) {

			}

			@Override
			public void onADError(WindAdError windAdError) {
				notifyConsumed();
			}

			@Override
			public void onADClicked() {
				notifyClicked();
			}
		});

		nativeAd.connectAdToView(activity, adContainer, windNativeAdRender);

		// Choosing any dislike option closes the ad through notifyClose; cancelling or showing the
		// dislike dialog does nothing.
		nativeAd.setDislikeInteractionCallback(activity, new NativeADData.DislikeInteractionCallback() {
			@Override
			public void onSelected(int i, String s, boolean b) {
				notifyClose();
			}

			@Override
			public void onCancel() {

			}

			@Override
			public void onShow() {

			}
		});

		// Clears the parent first so the ad container becomes its only child; attached is set only
		// after the container is added.
		parent.removeAllViews();
		parent.addView(adContainer);
		attached = true;
		return true;
	}

	/**
	 * Safe to call twice: the null check skips the second destroy.
	 */
	@Override
	public void onDestroy() {
		if (nativeAd != null) {
			nativeAd.destroy();
			this.nativeAd = null;
		}
	}

	/**
	 * The same rootView is reused across createView calls, while renderAdView re-reads every child
	 * view on each render.
	 */
	public static class AdViewRenderer implements WindNativeAdRender<NativeADData> {

		private Context context;
		private ImageView logoImage;
		private ImageView leftImage;
		private ImageView midImage;
		private ImageView rightImage;
		private ImageView closeIcon;
		private View adWrapper;
		private TextView titleText;
		private TextView descText;
		private Button ctaButton;
		private FrameLayout mediaContainer;
		private ImageView adImage;
		private FrameLayout imagesGroup;
		private View rootView;
		private String adTypeId;
		private NativeADEventListener listener;

		public AdViewRenderer(String adTypeId, NativeADEventListener listener) {
			this.adTypeId = adTypeId;
			this.listener = listener;
		}

		@Override
		public View createView(Context context, int adType) {

			this.context = context;
			// The layout is inflated only once per renderer; the choice comes from the adTypeId
			// passed to the constructor, compared against decoded constants. If neither matches,
			// rootView stays null and null is returned.
			if (rootView == null) {
				// Layout is chosen by the ad type id
				if (adTypeId.equals(StringDecoder.decode(""))) {
					rootView = LayoutInflater.from(context).inflate(R.layout.sig_view_main_banner_150, null);
				} else if (adTypeId.equals(StringDecoder.decode(""))) {
					rootView = LayoutInflater.from(context).inflate(R.layout.sig_native_custom_view_done, null);
				}
			}
			// An Android view can have only one parent, and adding a view that already has one
			// throws IllegalStateException, so the reused root is detached from its old parent
			// first.
			if (rootView != null) {
				ViewParent parent = rootView.getParent();
				if (parent != null) {
					((ViewGroup) rootView.getParent()).removeView(rootView);
				}

			}

			return rootView;
		}


		@Override
		public void renderAdView(View view, final NativeADData nativeAdData) {
			logoImage = view.findViewById(R.id.img_logo);
			ImageView channelAdLogo = view.findViewById(R.id.channel_ad_logo);
			closeIcon = view.findViewById(R.id.iv_close);
			adWrapper = view.findViewById(R.id.fl_ad_wrapper);
			descText = view.findViewById(R.id.text_desc);
			mediaContainer = view.findViewById(R.id.fl_ad);
			adImage = view.findViewById(R.id.iv_ad);
			imagesGroup = view.findViewById(R.id.view_group_images);
			leftImage = view.findViewById(R.id.ad_image_left);
			midImage = view.findViewById(R.id.ad_image_mid);
			rightImage = view.findViewById(R.id.ad_image_right);
			titleText = view.findViewById(R.id.text_title);
			ctaButton = view.findViewById(R.id.btn_cta);
			// 显示AD Logo
			if (!TextUtils.isEmpty(nativeAdData.getIconUrl())) {
				logoImage.setVisibility(View.VISIBLE);
				Glide.with(view.getContext()).load(nativeAdData.getIconUrl()).into(logoImage);
			} else {
				logoImage.setVisibility(View.GONE);
			}

			// 显示AD标题
			if (!TextUtils.isEmpty(nativeAdData.getTitle())) {
				titleText.setText(nativeAdData.getTitle());
			} else {
				titleText.setText(StringDecoder.decode(""));
			}
			// 显示AD描述
			if (!TextUtils.isEmpty(nativeAdData.getDesc())) {
				descText.setText(nativeAdData.getDesc());
			} else {
				descText.setText(StringDecoder.decode(""));
			}

			//获取自定义文本区域
			View llTextWrapper = view.findViewById(R.id.ll_text_wrapper);
			//获取自定义按钮区域
			View flBtnWrapper = view.findViewById(R.id.fl_btn_wrapper);
			View customContainer = view.findViewById(R.id.custom_container);
			//响应点击的的View
			List<View> clickViews = new ArrayList<>();

			// Under the button-only policy, the CTA button is the only view that reacts to clicks;
			// otherwise the root and most content views are registered too.
			if (AdPolicyConfig.isButtonClickOnly()) {
				clickViews.add(ctaButton);
			} else {
				clickViews.add(view);//root view
				clickViews.add(logoImage);
				clickViews.add(ctaButton);
				clickViews.add(titleText);
				clickViews.add(descText);
				clickViews.add(adWrapper);
				// These two wrappers are added only when the inflated layout contains them.
				if (llTextWrapper != null) {
					clickViews.add(llTextWrapper);
				}
				if (flBtnWrapper != null) {
					clickViews.add(flBtnWrapper);
				}
				clickViews.add(adImage);
				clickViews.add(imagesGroup);
				clickViews.add(customContainer);
			}

			//响应创意点击的View
			List<View> creativeViews = new ArrayList<>();

			adWrapper.setClickable(true);
			if (AdPolicyConfig.isButtonClickOnly()) {
				creativeViews.add(ctaButton);
			} else {
				creativeViews.add(ctaButton);
				creativeViews.add(logoImage);
				creativeViews.add(titleText);
				creativeViews.add(descText);
				creativeViews.add(adWrapper);
				creativeViews.add(view);//root view
				if (llTextWrapper != null) {
					creativeViews.add(llTextWrapper);
				}
				if (flBtnWrapper != null) {
					creativeViews.add(flBtnWrapper);
				}
			}

			//要显示广告图片的View
			List<ImageView> imageViews = new ArrayList<>();
			// Types 1 and 2 show the single adImage, type 3 shows the left, mid and right images,
			// and type 4 is handled below as video. Any other value leaves imageViews empty and
			// binds neither images nor media.
			int patternType = nativeAdData.getAdPatternType();
			switch (patternType) {
				case 1:
				case 2:
					adImage.setVisibility(View.VISIBLE);
					imagesGroup.setVisibility(View.GONE);
					mediaContainer.setVisibility(View.GONE);
					imageViews.add(adImage);
					break;
				case 3:
					imagesGroup.setVisibility(View.VISIBLE);
					adImage.setVisibility(View.GONE);
					mediaContainer.setVisibility(View.GONE);
					imageViews.add(leftImage);
					imageViews.add(midImage);
					imageViews.add(rightImage);
					break;
			}

			// The inner listener forwards every event to the outer one. A status change also
			// replaces the CTA text with the status string.
			nativeAdData.bindViewForInteraction(context, view, clickViews, creativeViews, closeIcon, new NativeADEventListener() {
				@Override
				public void onADExposed() {
					listener.onADExposed();

				}

				@Override
				public void onADStatusChanged(String s) {
					listener.onADStatusChanged(s);
					setCtaText(s);
				}

				@Override
				public void onADError(WindAdError windAdError) {
					listener.onADError(windAdError);
				}

				@Override
				public void onADClicked() {
					listener.onADClicked();
				}
			});

			// For example, pattern 3 fills three image views here, so the media branch is skipped.
			if (!imageViews.isEmpty()) {
				nativeAdData.bindImageViews(context, imageViews, 0);
			} else {
				if (patternType == 4) {
					adImage.setVisibility(View.GONE);
					imagesGroup.setVisibility(View.GONE);
					mediaContainer.setVisibility(View.VISIBLE);
					nativeAdData.bindMediaView(context, mediaContainer, new NativeADData.NativeADMediaListener() {
						@Override
						public void onVideoLoad() {
						}

						@Override
						public void onVideoError(WindAdError error) {
						}

						@Override
						public void onVideoStart() {
							// 视频开始播放
						}

						@Override
						public void onVideoPause() {
							// 视频暂停播放
						}

						@Override
						public void onVideoResume() {
							// 暂停状态后 继续播放回调
						}

						@Override
						public void onVideoCompleted() {
							// 视频播放完毕
						}
					});
				}
			}

			// Sets the initial CTA label; later status changes overwrite it through the listener
			// above.
			setCtaText(nativeAdData.getCTAText());

		}

		/**
		 * INVISIBLE rather than GONE keeps the button's space in the layout when there is no text.
		 */
		private void setCtaText(String text) {
			if (!TextUtils.isEmpty(text)) {
				ctaButton.setText(text);
				ctaButton.setVisibility(View.VISIBLE);
			} else {
				ctaButton.setVisibility(View.INVISIBLE);
			}
		}

	}
}
