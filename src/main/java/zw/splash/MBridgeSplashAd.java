/*
 * Shows an MBridge splash by handing the container to the SDK's splash handler, with a 30-minute
 * expiry set at construction.
 */
package zw.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.privitro.common.bean.ItemBean;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;

import java.lang.ref.WeakReference;

public class MBridgeSplashAd extends AbstractAdView {
	private MBSplashHandler splashHandler;

	public MBridgeSplashAd(@NonNull String adPositionTag, @NonNull ItemBean adItemBean, @NonNull MBSplashHandler splashHandler) {
		super(adPositionTag, adItemBean);
		this.splashHandler = splashHandler;
		this.expireMinutes = 30L;
	}

	@Override
	public boolean attach(Activity activity, View skipView, ViewGroup adContainer) {
		super.attach(activity, skipView, adContainer);
		if (!checkAdEnabled()) {
			return false;
		}

		if (skipView != null) {
			// INVISIBLE hides the caller's skip view but keeps its layout space.
			skipView.setVisibility(View.INVISIBLE);
		}
		// Shows the ad only when the inherited container is non-null, yet returns true either way
		// once the ad is enabled.
		if (null != container) {
			destroyed = true;
			MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
			splashHandler.show(adContainer);
		}
		return true;
	}
}
