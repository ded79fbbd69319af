/*
 * Loads a Tencent GDT splash ad ahead of time and later shows it in a container through the shared
 * attach entry point. The constructor builds the SplashAD with the caller's listener and a 3500 ms
 * fetch delay. fetchAd only loads the ad. attach shows it after the base checks pass and records
 * the activity, which the optional download-confirm listener falls back to.
 */
package zw.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.privitro.common.bean.ItemBean;
import com.privitro.sdk.AdPolicyConfig;
import com.privitro.utils.ActivityUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

import java.lang.ref.WeakReference;

import zw.download.DownloadConfirmHelper;

public class GdtSplashHolder extends AbstractAdView {
    private SplashAD splashAd;
    private WeakReference<Activity> activityRef;
    public GdtSplashHolder(@NonNull Activity activity, @NonNull String adPositionTag, @NonNull ItemBean adItem, SplashADListener listener) {
        super(adPositionTag, adItem);
        // The listener receives all of the SDK's load and display callbacks. activityRef stays
        // null until attach reaches showAd.
        splashAd = new SplashAD(activity, adItem.getId(), listener, 3500);
    }

    void fetchAd() {
        splashAd.fetchAdOnly();
    }

    public void bindDownloadConfirm() {
        // When the confirm switch is off, no listener is registered on the ad.
        if (splashAd != null && AdPolicyConfig.isDownloadConfirmEnabled()) {
            splashAd.setDownloadConfirmListener(new DownloadConfirmListener() {
                @Override
                public void onDownloadConfirm(Activity activity, int i, String confirmInfoUrl, DownloadConfirmCallBack callBack) {
                    // Fall back to the activity the ad was shown in
                    if (!ActivityUtils.attach(activity)) {
                        // Before attach has shown the ad, activityRef is null, so this fallback
                        // yields null.
                        activity = activityRef == null ? null : activityRef.get();
                    }

                    // This recheck means a null or detached fallback skips the dialog entirely,
                    // and callBack is not invoked here.
                    if (ActivityUtils.attach(activity)) {
                        DownloadConfirmHelper.show(activity, i, confirmInfoUrl, callBack, null);
                    }
                }
            });
        }
    }

    String getEcpm(){
        // Returns null when no ad object exists, otherwise the level string the SDK reports.
        return splashAd!=null?splashAd.getECPMLevel():null;
    }

    @Override
    public boolean attach(Activity activity, View skipView, ViewGroup container) {
        super.attach(activity, skipView, container);
        // skipView is ignored by this holder. A rejected slot returns false before the ad is
        // touched.
        if(!checkAdEnabled())return false;
        // A null container still returns true without showing anything, so the result alone does
        // not say whether showAd ran.
        if(container!=null){
            activityRef = new WeakReference<>(activity);
            destroyed = true;
            splashAd.showAd(container);
        }
        return true;
    }
}
