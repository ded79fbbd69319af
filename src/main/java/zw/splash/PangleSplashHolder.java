/*
 * Shows a Pangle splash ad that was already loaded by adding its splash view to the container
 * field. The caller's skip view is hidden, and no countdown runs here.
 */
package zw.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.privitro.common.bean.ItemBean;

public class PangleSplashHolder extends AbstractAdView {
    private TTSplashAd splashAd;

    public PangleSplashHolder(@NonNull String adPositionTag, @NonNull ItemBean adItem, @NonNull TTSplashAd splashAd) {
        super(adPositionTag, adItem);
        this.splashAd = splashAd;
    }

    @Override
    public boolean attach(Activity activity, View skipView, ViewGroup container) {
        super.attach(activity, skipView, container);
        if(!checkAdEnabled())return false;
        if (skipView != null) {
            skipView.setVisibility(View.INVISIBLE);
        }

        // A View that already has a parent cannot be added to another ViewGroup, so it is detached
        // first. Any exception from this step is swallowed.
        View splashView = splashAd.getSplashView();
        try {
            if (splashView.getParent() != null) {
                ((ViewGroup) splashView.getParent()).removeView(splashView);
            }
        } catch (Exception e) {
        }
        // Uses the container field rather than the parameter. When that field is null, nothing is
        // added but true is still returned.
        if(this.container!=null){
            destroyed=true;
            this.container.addView(splashView);
        }
        return true;
    }
}
