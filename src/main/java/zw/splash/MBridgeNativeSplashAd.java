/*
 * Shows an MBridge native campaign as a custom splash screen with a countdown label on the skip
 * view. attach inflates the splash layout, has NativeAdViewHolder fill it from the campaign and
 * register the clickable area with the native handler, then starts a one-second countdown posted
 * on the skip view. The countdown, a skip click and resume all make skip clickable through
 * enableSkipClick. Either the countdown reaching zero or a skip click calls notifyAdClosed.
 * clearContainer releases the native handler, and after that attach returns false.
 */
package zw.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.privitro.utils.AdUtils;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.widget.MBAdChoice;

import java.lang.ref.WeakReference;

class MBridgeNativeSplashAd extends AbstractAdView {
	/**
	 * Set by attach. resume and the icon load in bindCampaign read it, so attach must run before
	 * either of them.
	 */
	private Activity activity;
	private MBNativeHandler nativeHandler;
	private Campaign campaign;
	private int layoutRes;
	View skipView;
	/**
	 * Makes enableSkipClick set the skip listener at most once.
	 */
	private boolean skipClickBound;
	private CharSequence appName;
	private Drawable appIcon;

	public MBridgeNativeSplashAd(@NonNull String adPositionTag, @NonNull ItemBean adItemBean, MBNativeHandler nativeHandler, Campaign campaign) {
		super(adPositionTag, adItemBean);
		this.nativeHandler = nativeHandler;
		this.campaign = campaign;
		this.layoutRes = R.layout.mtg_native_custom_splash;

		// Reads the host app's label and icon once here; bindCampaign shows them beside the ad.
		final Context context = AppProxy.getContext();
		appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
		appIcon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
	}

	/**
	 * Seconds shown on the label. Each tick shows the value and then decrements it, and a skip
	 * click forces it to zero.
	 */
	int countdown = 5;
	/**
	 * 开始倒计时。
	 */
	Runnable countdownTask = new Runnable() {
		@Override
		public void run() {
			((TextView) skipView).setText(AppProxy.getContext().getString(R.string.do_ads_click_to_skip, countdown));
			// Skip turns clickable on the tick showing 2. The start and the first tick both show
			// 5, so the tick showing 0 calls notifyAdClosed about 6 s after startCountdown.
			if (countdown < 3) {
				enableSkipClick();
			}
			if (countdown <= 0) {
				notifyAdClosed();
			} else {
				skipView.postDelayed(this, 1000);
			}
			countdown--;
		}
	};

	private void enableSkipClick() {
		// While skipView is still null nothing is bound and the flag stays false, so a later call
		// can still bind the listener.
		if (!skipClickBound && null != this.skipView) {
			skipClickBound = true;
			skipView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					countdown = 0;
					// Drops the pending tick so the countdown cannot call notifyAdClosed again.
					skipView.removeCallbacks(countdownTask);
					notifyAdClosed();
				}
			});
		}
	}


	/**
	 * Requires a non-null skipView that is a TextView, because this method and countdownTask use
	 * it and cast it without checks. The label first shows 5. If the dislike config allows it,
	 * skip becomes clickable at once instead of waiting for the tick that shows 2.
	 */
	private void startCountdown() {
		skipView.setVisibility(View.VISIBLE);
		((TextView) skipView).setText(AppProxy.getContext().getString(R.string.do_ads_click_to_skip, countdown));
		skipView.postDelayed(countdownTask, 1000);
		if (AdUtils.shouldShowDislikeBtn(ParametersConfig.splashConfigs, getAdPositionTag(), itemBean)) {
			enableSkipClick();
		}
	}

	/**
	 * Makes skip clickable straight away on resume, whatever the countdown shows, provided the
	 * activity is still alive.
	 */
	public void resume() {
		if (activity != null && !activity.isFinishing()) {
			enableSkipClick();
			super.resume();
		}
	}

	@Override
	public void clearContainer() {
		if (null != this.nativeHandler) {
			// Nulling the handler stops a second call from releasing it again, and any later
			// attach then returns false.
			this.nativeHandler.release();
			this.nativeHandler = null;
		}
	}

	@Override
	public boolean attach(@Nullable final Activity activity, View skipView, @NonNull ViewGroup adContainer) {
		super.attach(activity, skipView, adContainer);
		if (!checkAdEnabled()) {
			return false;
		}

		// These early returns happen before any view is inflated or the countdown starts.
		if (nativeHandler == null || campaign == null) {
			return false;
		} else {
			if (layoutRes == 0) {
				return false;
			} else {
				this.activity = activity;
				this.skipView = skipView;

				// Passes the SDK only a weak reference, which on its own does not keep the
				// activity from being collected.
				MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));

				// Inflated without a parent, so the layout params of the XML root are ignored; the
				// view is added to adContainer just below.
				View adView = LayoutInflater.from(activity).inflate(layoutRes, null);
				// 图文自定义模板
				NativeAdViewHolder viewHolder = new NativeAdViewHolder((ViewGroup) adView);
				viewHolder.bindCampaign(campaign, nativeHandler);
				adContainer.addView(adView);
				// The countdown starts only once the ad view is in the container.
				startCountdown();
				destroyed = true;
				return true;
			}
		}
	}

	/**
	 * Binds a native campaign to the views of the custom splash layout.
	 */
	private class NativeAdViewHolder {
		private ViewGroup root;

		private MBMediaView mediaView;
		private ImageView logoView;
		private TextView titleView;
		private TextView descView;
		private Button ctaButton;
		private MBAdChoice adChoice;
		ImageView appLogoView;
		TextView appLabelView;

		public NativeAdViewHolder(ViewGroup root) {
			this.root = root;
			mediaView = root.findViewById(R.id.mbridge_mediaview);
			logoView = root.findViewById(R.id.img_logo);
			titleView = root.findViewById(R.id.text_title);
			descView = root.findViewById(R.id.text_desc);
			ctaButton = root.findViewById(R.id.btn_cta);
			adChoice = root.findViewById(R.id.ad_choice);
			appLogoView = root.findViewById(R.id.ad_applogo);
			appLabelView = root.findViewById(R.id.ad_applabel);
		}

		public void bindCampaign(Campaign campaign, MBNativeHandler nativeHandler) {
			mediaView.setNativeAd(campaign);
			adChoice.setCampaign(campaign);
			// Glide loads the icon asynchronously with the application context, so the load is not
			// bound to the activity's lifecycle.
			Glide.with(activity.getApplicationContext())
					.load(campaign.getIconUrl())
					.into(logoView);

			titleView.setText("" + campaign.getAppName());
			descView.setText("" + campaign.getAppDesc());
			ctaButton.setText(campaign.getAdCall());
			ctaButton.setVisibility(View.VISIBLE);
			appLabelView.setText(appName);
			appLogoView.setImageDrawable(appIcon);

			root.setClickable(true);
			// Under the button-only policy only the CTA takes ad clicks; otherwise the whole
			// inflated layout does.
			if (AdPolicyConfig.isButtonClickOnly()) {
				nativeHandler.registerView(ctaButton, campaign);
			} else {
				nativeHandler.registerView(root, campaign);
			}
		}

	}
}
