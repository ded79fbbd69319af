package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.privitro.R;

/**
 * Hosts BaseInterstitialAd.sharedView full screen. Only the latest created instance is kept in
 * the static field.
 */
public class ActivityRewardNative extends Activity {

    private static Activity currentActivity;

    /**
     * Shows a native ad that was drawn into adView, for a caller that gave no container.
     */
    static void show(Activity activity, ViewGroup adView) {
        BaseInterstitialAd.sharedView = adView;
        activity.startActivity(new Intent(activity, ActivityRewardNative.class));
    }

    static void finishRewardActivity() {
        if (currentActivity != null && !currentActivity.isFinishing()) {
            currentActivity.finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ad_container);

        // With no pending view there is nothing to show, so the activity closes at once.
        if (BaseInterstitialAd.sharedView == null) {
            finish();
            return;
        }
        currentActivity = this;
        ViewGroup adContainer = findViewById(R.id.ad_container);
        // After a rotation the view still sits in the destroyed instance's container.
        if (BaseInterstitialAd.sharedView.getParent() != null) {
            ((ViewGroup) BaseInterstitialAd.sharedView.getParent()).removeView(BaseInterstitialAd.sharedView);
        }
        adContainer.addView(BaseInterstitialAd.sharedView);
    }

    @Override
    public void onBackPressed() {
        // 按back无效
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing both statics lets the activity and the ad view be collected after the ad
        // closes. A rotation's new instance, or a newer one already created, still uses them.
        if (currentActivity == this && !isChangingConfigurations()) {
            currentActivity = null;
            BaseInterstitialAd.sharedView = null;
        }
    }
}
