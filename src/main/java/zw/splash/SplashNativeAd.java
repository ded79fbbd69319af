/*
 * Builds and shows a splash-screen native ad from a GMNativeAd, choosing a poster, three-image,
 * media or express layout from the ad's image mode. attach() checks that the ad is enabled and
 * prepared, inflates the chosen view through getAdView(), and starts a once-per-second countdown
 * on the skip view that closes the ad at zero. The native or express listener forwards show and
 * click events to the base class, and a click also makes the skip view clickable at once. After
 * clearContainer() destroys the ad, nativeAd is null and attach() returns false.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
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

class SplashNativeAd extends AbstractAdView {
	/**
	 * Application context, used for inflation and Glide loads, so the views do not depend on the
	 * activity passed to attach().
	 */
	private Context					context;

	private CharSequence			appName;
	private Drawable				appIcon;

	private View					skipView;
	private Activity				activity;

	/**
	 * Set in the constructor and cleared to null by clearContainer(); every later method relies on
	 * it being non-null except getDisplayType and attach, which check for null.
	 */
	private GMNativeAd				nativeAd;
	/**
	 * Layout inflated by the poster, three-image and media paths, so all three holders read their
	 * ids from the same layout; the express path inflates its own layout instead.
	 */
	private int						layoutRes;
	/**
	 * Guards bindSkipClick so the countdown, the ad-click listeners and the dislike setting in
	 * attach() can all call it without setting the listener twice.
	 */
	private boolean					clickBound;
	/**
	 * Also serves as the value shown on the skip view; the skip click sets it to 0.
	 */
	int								countdownSeconds	= 5;
	/**
	 * Each run shows the current value, then decrements it, so after the initial "5" from attach()
	 * the label reads 5, 4, 3, 2, 1, 0 at one-second steps and the ad closes at the run showing 0,
	 * about six seconds after attach(). skipView must be a TextView or the cast fails.
	 */
	private Runnable				countdownRunnable	= new Runnable() {
															@Override
															public void run() {
																((TextView) skipView)
																	    .setText(AppProxy.getContext()
																			    .getString(R.string.do_ads_click_to_skip,
																					    countdownSeconds));
																// The first run that shows 2 makes the skip view
																// clickable; later runs reach bindSkipClick again
																// but clickBound stops a second listener.
																if (countdownSeconds < 3) {
																	bindSkipClick();
																}
																// Only a non-zero count re-posts the runnable, so
																// the countdown ends at zero and closes the ad once.
																if (countdownSeconds <= 0) {
																	notifyAdClosed();
																} else {
																	skipView.postDelayed(countdownRunnable, 1000);
																}
																countdownSeconds -= 1;
															}
														};

	/**
	 * appName and appIcon are read here once and reused by every bindViews call; the ecpm is
	 * parsed from the ad's pre-ecpm value and handed to the base class.
	 */
	public SplashNativeAd(@NonNull String adPositionTag, @NonNull ItemBean configItem,
			@NonNull GMNativeAd nativeAd) {
		super(adPositionTag, configItem);
		new GMSettingConfigCallback() {
			@Override
			public void configLoad() {
			}
		};
		this.nativeAd = nativeAd;
		this.context = AppProxy.getContext().getApplicationContext();
		this.layoutRes = R.layout.m_native_container_splash;

		final Context context = AppProxy.getContext();
		appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
		appIcon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
		setEcpm(AdUtils.parseEcpm(this.nativeAd.getPreEcpm()));
	}

	/**
	 * Does nothing until attach() has stored a skip view, so a click arriving before attach()
	 * leaves the skip view without a listener.
	 */
	private void bindSkipClick() {
		if (!clickBound && skipView != null) {
			clickBound = true;
			skipView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Zeroing the count and removing the pending runnable stops the countdown from
					// calling notifyAdClosed a second time after the user skips.
					countdownSeconds = 0;
					skipView.removeCallbacks(countdownRunnable);
					notifyAdClosed();
				}
			});
		}
	}

	/**
	 * Maps the ad to a display type that getAdView switches on: express ads give 6, a null ad
	 * gives 0, and image modes 2, 3, 4, 5, 16 and 15 give 2, 3, 1, 4, 5 and 7. Any other mode
	 * falls through to 0; for example, mode 4 yields 1 and gets the three-image layout.
	 */
	public int getDisplayType() {
		int i = 0;
		if (nativeAd != null && nativeAd.isExpressAd()) {
			i = 6;
		} else if (nativeAd == null) {
			i = 0;
		} else if (nativeAd.getAdImageMode() == 2) {
			i = 2;
		} else if (nativeAd.getAdImageMode() == 3) {
			i = 3;
		} else if (nativeAd.getAdImageMode() == 4) {
			i = 1;
		} else if (nativeAd.getAdImageMode() == 5) {
			i = 4;
		} else if (nativeAd.getAdImageMode() == 16) {
			i = 5;
		} else if (nativeAd.getAdImageMode() == 15) {
			i = 7;
		}
		return i;
	}

	@Override
	public void clearContainer() {
		// Destroying and nulling the ad makes later attach() calls stop at the null check and
		// getDisplayType return 0.
		if (nativeAd != null) {
			nativeAd.destroy();
			nativeAd = null;
		}
	}

	/**
	 * Shared listener installed by bindViews for the three non-express layouts; the express path
	 * installs its own listener with the same show and click behaviour.
	 */
	GMNativeAdListener adListener = new GMNativeAdListener() {
		@Override
		public void onAdShow() {
			// 广告展示
			notifyAdShown();
		}

		@Override
		public void onAdClick() {
			// 广告被点击
			notifyAdClicked();
			// A user who clicks the ad can skip right away instead of waiting for the countdown to
			// reach 2.
			bindSkipClick();
		}
	};

	/**
	 * inject into adContainer view
	 */
	@Override
	public boolean attach(@Nullable Activity activity, View skipView,
			@NonNull ViewGroup adContainer) {
		// The checks run in order: the ad is enabled, the base class accepts the views, an ad
		// exists, then the container is non-null and prepared. Failing any of them returns false
		// without touching the skip view.
		if (!checkAdEnabled()) {
			return false;
		}
		if (!super.attach(activity, skipView, adContainer)) {
			return false;
		}
		if (nativeAd == null) {
			return false;
		}
		if (adContainer != null && isPrepared()) {
			this.skipView = skipView;
			this.activity = activity;
			adContainer.setVisibility(View.VISIBLE);
			adContainer.removeAllViews();
			// A null view here, as when createMediaView or createExpressView catches an exception,
			// makes attach() return false.
			View view = getAdView(this.activity);
			// The skip label first shows the full count, then the runnable takes over one second
			// later.
			if (this.skipView != null) {
				this.skipView.setVisibility(View.VISIBLE);
				((TextView) this.skipView)
					    .setText(AppProxy.getContext().getString(R.string.do_ads_click_to_skip, countdownSeconds));
				this.skipView.postDelayed(countdownRunnable, 1000);

				// When the splash configuration for this position allows it, the skip view is
				// clickable from the start rather than after the count falls below 3.
				if (AdUtils.shouldShowDislikeBtn(ParametersConfig.splashConfigs, getAdPositionTag(),
						itemBean)) {
					bindSkipClick();
				}
			}
			// True is returned only when a view was built and added to the container.
			if (view != null) {
				destroyed = true;
				adContainer.addView(view);
				return true;
			}
		}
		return false;
	}

	/**
	 * native container viewholder
	 */
	private static class BaseAdViewHolder {
		ImageView	logoView;			// icon
		Button		downloadButton;	// install/open/details/web
		TextView	titleView;		// title
		TextView	descriptionView;	// description
		RelativeLayout logoGroup;		// adlogo
		View		ksLogoGroup;		//kslogo
		ImageView	appLogoView;		// app icon
		TextView	appLabelView;		// app labels

		/**
		 * Each view is looked up by id in the shared layout; an id missing from that layout leaves
		 * its field null, and bindViews dereferences most of these fields.
		 */
		BaseAdViewHolder(View rootView) {
			logoView = (ImageView) rootView.findViewById(R.id.img_logo);
			downloadButton = (Button) rootView.findViewById(R.id.btn_download);
			titleView = (TextView) rootView.findViewById(R.id.text_title);
			descriptionView = (TextView) rootView.findViewById(R.id.text_desc);
			logoGroup = (RelativeLayout) rootView.findViewById(R.id.group_adnetwork_logo);
			ksLogoGroup = rootView.findViewById(R.id.group_adnetwork_logo_ks);
			appLogoView = (ImageView) rootView.findViewById(R.id.ad_applogo);
			appLabelView = (TextView) rootView.findViewById(R.id.ad_applabel);
		}
	}

	/**
	 * video/gif
	 */
	private static class MediaViewHolder extends BaseAdViewHolder {
		FrameLayout mediaContainer;

		MediaViewHolder(View rootView) {
			super(rootView);
			mediaContainer = (FrameLayout) rootView.findViewById(R.id.gdt_media_view);
		}
	}

	/**
	 * poster
	 */
	private static class PosterViewHolder extends BaseAdViewHolder {
		ImageView posterView;

		PosterViewHolder(View rootView) {
			super(rootView);
			posterView = (ImageView) rootView.findViewById(R.id.img_poster);
		}
	}

	/**
	 * three small img
	 */
	private static class ThreeImageViewHolder extends BaseAdViewHolder {
		ImageView imageView1;
		ImageView imageView2;
		ImageView imageView3;

		ThreeImageViewHolder(View rootView) {
			super(rootView);
			imageView1 = (ImageView) rootView.findViewById(R.id.ad_image_image1);
			imageView2 = (ImageView) rootView.findViewById(R.id.ad_image_image2);
			imageView3 = (ImageView) rootView.findViewById(R.id.ad_image_image3);
		}
	}

	/**
	 * Express ads are rendered by the SDK itself, so this holder keeps only the frame the rendered
	 * view is placed into.
	 */
	private static class ExpressViewHolder {
		FrameLayout expressContainer;

		ExpressViewHolder(View rootView) {
			expressContainer = (FrameLayout) rootView.findViewById(R.id.iv_listitem_express);
		}
	}

	/**
	 * get native ad view
	 */
	public View getAdView(Activity activity) {
		View adView;
		// Types 1, 4 and 7 and 6 pick dedicated layouts; every other value, including 0, 2, 3 and
		// 5, falls back to the poster layout.
		int displayType = getDisplayType();
		switch (displayType) {
		default:
			adView = createPosterView(activity, nativeAd);
			break;
		case 1:
			adView = createThreeImageView(activity, nativeAd);
			break;
		case 4:
		case 7:
			adView = createMediaView(activity, nativeAd);
			break;
		case 6:
			adView = createExpressView(activity, nativeAd);
			break;
		}
		return adView;
	}

	/**
	 * PosterViewHolder
	 */
	private View createPosterView(Activity activity, @NonNull GMNativeAd nativeAd) {
		View rootView = LayoutInflater.from(context).inflate(layoutRes, null, false);
		PosterViewHolder mHolder = new PosterViewHolder(rootView);
		// The binder tells the SDK which ids in layoutRes hold the title, description, icon,
		// call-to-action, network logo and main image.
		GMViewBinder nativeViewBinder = new GMViewBinder.Builder(layoutRes)
			    .titleId(R.id.text_title)
			    .descriptionTextId(R.id.text_desc)
			    .iconImageId(R.id.img_logo)
			    .callToActionId(R.id.btn_download)
			    .logoLayoutId(R.id.group_adnetwork_logo)
			    .mainImageId(R.id.img_poster)
			    .build();
		bindViews(activity, rootView, mHolder, nativeAd, nativeViewBinder);
		// Without an image URL the poster view stays empty, while the text and icon are still
		// bound.
		if (nativeAd.getImageUrl() != null) {
			Glide.with(context)
				    .load(nativeAd.getImageUrl())
				    .into(mHolder.posterView);
		}
		return rootView;
	}

	/**
	 * ThreeImageViewHolder
	 */
	private View createThreeImageView(Activity activity, @NonNull GMNativeAd nativeAd) {
		View rootView = LayoutInflater.from(context).inflate(layoutRes, null, false);
		ThreeImageViewHolder mHolder = new ThreeImageViewHolder(rootView);
		GMViewBinder nativeViewBinder = new GMViewBinder.Builder(layoutRes)
			    .titleId(R.id.text_title)
			    .descriptionTextId(R.id.text_desc)
			    .iconImageId(R.id.img_logo)
			    .callToActionId(R.id.btn_download)
			    .logoLayoutId(R.id.group_adnetwork_logo)
			    .mainImageId(R.id.ad_image_image1)
			    .build();
		bindViews(activity, rootView, mHolder, nativeAd, nativeViewBinder);
		// All three images load only when the list has at least three entries; a null entry leaves
		// its view empty.
		if (nativeAd.getImageList() != null && nativeAd.getImageList().size() >= 3) {
			String image1 = nativeAd.getImageList().get(0);
			String image2 = nativeAd.getImageList().get(1);
			String image3 = nativeAd.getImageList().get(2);
			if (image1 != null) {
				Glide.with(context)
					    .load(image1)
					    .into(mHolder.imageView1);
			}
			if (image2 != null) {
				Glide.with(context)
					    .load(image2)
					    .into(mHolder.imageView2);
			}
			if (image3 != null) {
				Glide.with(context)
					    .load(image3)
					    .into(mHolder.imageView3);
			}
		}
		return rootView;
	}

	/**
	 * MediaViewHolder
	 */
	private View createMediaView(Activity activity, @NonNull GMNativeAd nativeAd) {
		// Any exception while inflating, building the binder or registering views is swallowed and
		// gives null, which attach() turns into a false return.
		try {
			View rootView = LayoutInflater.from(context).inflate(layoutRes, null, false);
			MediaViewHolder mHolder = new MediaViewHolder(rootView);
			GMViewBinder nativeViewBinder = new GMViewBinder.Builder(layoutRes)
				    .titleId(R.id.text_title)
				    .descriptionTextId(R.id.text_desc)
				    .iconImageId(R.id.img_logo)
				    .callToActionId(R.id.btn_download)
				    .logoLayoutId(R.id.group_adnetwork_logo)
				    .mediaViewIdId(R.id.gdt_media_view)
				    .build();
			// Video events are received but ignored here, unlike the express path, where a video
			// error closes the ad.
			nativeAd.setVideoListener(new GMVideoListener() {
				@Override
				public void onVideoStart() {
					// 开始播放视频
				}

				@Override
				public void onVideoPause() {
					// 视频暂停
				}

				@Override
				public void onVideoResume() {
					// 视频继续播放
				}

				@Override
				public void onVideoCompleted() {
					// 视频播放完成
				}

				@Override
				public void onVideoError(AdError adError) {
					// 视频播放出错
				}
			});
			bindViews(activity, rootView, mHolder, nativeAd, nativeViewBinder);
			return rootView;
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * 清空并隐藏广告容器
	 */
	@Override
	public void prepare() {
		// container comes from the base class; clearing and hiding it leaves the screen empty
		// until attach() makes it visible again.
		if (container != null) {
			container.removeAllViews();
			container.setVisibility(View.GONE);
		}
	}

	/**
	 * express ad
	 */
	private View createExpressView(Activity activity, @NonNull GMNativeAd nativeAd) {
		try {
			View rootView = LayoutInflater.from(context).inflate(R.layout.m_ad_native_express, null, false);
			ExpressViewHolder mHolder = new ExpressViewHolder(rootView);

			// When the ad offers a dislike dialog, choosing an option, cancelling or refusing each
			// closes the ad.
			if (nativeAd.hasDislike()) {
				nativeAd.setDislikeCallback(activity, new GMDislikeCallback() {
					@Override
					public void onSelected(int position, String value) {
						notifyAdClosed();
					}

					@Override
					public void onShow() {
					}

					@Override
					public void onCancel() {
						notifyAdClosed();
					}

					@Override
					public void onRefuse() {
						notifyAdClosed();
					}
				});
			}
			nativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
				@Override
				public void onAdShow() {
					notifyAdShown();
				}

				@Override
				public void onAdClick() {
					notifyAdClicked();
					// A click on the express ad makes the skip view clickable, as in the native
					// listener.
					bindSkipClick();
				}

				@Override
				public void onRenderSuccess(float width, float height) {
					// 渲染完成后按屏幕宽度等比缩放模板广告视图
					if (mHolder.expressContainer != null) {
						FrameLayout.LayoutParams layoutParams = null;
						View mExpressAdView = nativeAd.getExpressView();
						// -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout constants, used
						// when the SDK reports no usable size.
						int mExpressAdWidth = -1;
						int mExpressAdHeight = -2;
						// With a reported size, the view fills the screen width and keeps its
						// aspect ratio: 600 by 300 on a 1080-pixel screen gives 1080 by 540.
						if (width != -1 && height != -2) {
							mExpressAdWidth = UIUtils.getScreenWidth(context);
							mExpressAdHeight = (int) (mExpressAdWidth * height / width);
						}
						// The view is added only while it has no parent, since Android rejects
						// adding a child that already has one, for example on a second render
						// callback.
						if (mExpressAdView != null && mExpressAdView.getParent() == null) {
							layoutParams = new FrameLayout.LayoutParams(mExpressAdWidth, mExpressAdHeight);
							mHolder.expressContainer.removeAllViews();
							mHolder.expressContainer.addView(mExpressAdView, layoutParams);
						}
					}
				}

				@Override
				public void onRenderFail(View view, String errMsg, int errCode) {
					// A failed render closes the ad, so the splash flow does not wait on an empty
					// frame.
					notifyAdClosed();
				}
			});
			nativeAd.setVideoListener(new GMVideoListener() {
				@Override
				public void onVideoStart() {
					// 开始播放视频
				}

				@Override
				public void onVideoPause() {
					// 视频暂停
				}

				@Override
				public void onVideoResume() {
					// 视频继续播放
				}

				@Override
				public void onVideoCompleted() {
					// 视频播放完成
				}

				@Override
				public void onVideoError(AdError adError) {
					// 视频播放出错
					notifyAdClosed();
				}
			});
			// render() is called only after the listeners are set, so onRenderSuccess or
			// onRenderFail reaches them; the returned root stays empty until render success adds
			// the express view.
			nativeAd.render();
			return rootView;
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Registers the click and creative views with the SDK, then fills in text, icon, button and
	 * app label; the holder's views must all be present, since most are used without null checks.
	 */
	private void bindViews(Activity activity, View rootView, BaseAdViewHolder mHolder,
			@NonNull GMNativeAd nativeAd, GMViewBinder nativeViewBinder) {
		nativeAd.setNativeAdListener(adListener);
		List<View> clickViewList = new ArrayList<>();
		rootView.setClickable(true);

		// 1.根据条件配置 可点击区域
		if (!AdPolicyConfig.isButtonClickOnly()) {
			clickViewList.add(rootView);
			clickViewList.add(rootView.findViewById(R.id.m_ad_container));
			clickViewList.add(mHolder.titleView);
			clickViewList.add(mHolder.descriptionView);
			clickViewList.add(mHolder.logoView);
			if (mHolder instanceof PosterViewHolder) {
				clickViewList.add(((PosterViewHolder) mHolder).posterView);
			} else if (mHolder instanceof MediaViewHolder) {
				clickViewList.add(((MediaViewHolder) mHolder).mediaContainer);
			} else if (mHolder instanceof ThreeImageViewHolder) {
				clickViewList.add(((ThreeImageViewHolder) mHolder).imageView1);
				clickViewList.add(((ThreeImageViewHolder) mHolder).imageView2);
				clickViewList.add(((ThreeImageViewHolder) mHolder).imageView3);
			}
		}
		// The download button is always clickable, whatever the policy says.
		clickViewList.add(mHolder.downloadButton);

		// 2.创意区域
		List<View> creativeViewList = new ArrayList<>();
		// Only the download button is passed as the creative view.
		creativeViewList.add(mHolder.downloadButton);

		nativeAd.registerView((ViewGroup) rootView, clickViewList, creativeViewList, nativeViewBinder);

		mHolder.titleView.setText(nativeAd.getTitle());
		mHolder.descriptionView.setText(nativeAd.getDescription());
		//adLogo
		String iconUrl = nativeAd.getIconUrl();
		if (iconUrl != null) {
			Glide.with(context)
				    .load(iconUrl)
				    .into(mHolder.logoView);
		}
		//处理不同的交互类型
		switch (nativeAd.getInteractionType()) {
		// Interaction types 2, 3 and 4 show the button with the ad's action text, or a decoded
		// fallback when that text is empty; type 5 always uses the decoded text; any other type
		// hides the button.
		default:
			mHolder.downloadButton.setVisibility(View.GONE);
			break;
		case 2:
		case 3:
			mHolder.downloadButton.setVisibility(View.VISIBLE);
			mHolder.downloadButton.setText(TextUtils.isEmpty(nativeAd.getActionText())
				    ? StringDecoder.decode("") : nativeAd.getActionText());
			break;
		case 4:
			mHolder.downloadButton.setVisibility(View.VISIBLE);
			mHolder.downloadButton.setText(TextUtils.isEmpty(nativeAd.getActionText())
				    ? StringDecoder.decode("") : nativeAd.getActionText());
			break;
		case 5:
			mHolder.downloadButton.setVisibility(View.VISIBLE);
			mHolder.downloadButton.setText(StringDecoder.decode(""));
			break;
		}
		//快手adLogo显示问题
		if (nativeAd.getAdNetworkPlatformId() == 7) {
			// For ads whose network platform id is 7, the standard logo group is hidden and the
			// alternate logo group is shown in its place.
			mHolder.logoGroup.setVisibility(View.GONE);
			mHolder.ksLogoGroup.setVisibility(View.VISIBLE);
		}
		// The host app's label and icon, read once in the constructor, are shown on every layout
		// built by bindViews.
		mHolder.appLabelView.setText(appName);
		mHolder.appLogoView.setImageDrawable(appIcon);
	}
}
