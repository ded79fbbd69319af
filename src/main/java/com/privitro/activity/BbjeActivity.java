package com.privitro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.b.common.util.ActivityLauncher;
import com.b.common.util.AdImpressionTracker;
import com.b.common.util.AdShowChecker;
import com.b.common.util.AdStartChecker;
import com.privitro.shell.R;
import com.privitro.utils.AdUtils;

import dl.PageTracker;

/**
 * @Description: 插屏广告展示页面.
 */
public final class BbjeActivity extends BaseInterstitailActivity {
    private static final String TAG = null;

    private static final int UNLOCK_AD_REQ_CODE = 301;
    private static final int BACK_AD_REQ_CODE = 302;

    private ViewGroup mAdContainer;

    private int adType;

    private String getChance(Intent intent) {
        String s = "TimeIntervel";
        if (intent != null) {
            String clickedChance = intent.getStringExtra("HomeClicked");
            if (!TextUtils.isEmpty(clickedChance)) {
                s = clickedChance;
            }
        }

        return s;
    }

    private void initData() {
        Intent intent = getIntent();
        adType = intent.getIntExtra("home_interstitial_type", 40001);
        if (40002 == adType) {
            interstitialChValue = getChance(intent);
        } else if (40001 == adType) {
            interstitialChValue = "UnlockScreen";
        } else if (40006 == adType) {
            interstitialChKey = "Chance";
            interstitialChValue = "Leave";
        }
    }

    public static void startDialogAdActivity(Context context, Intent intent) {
        if (!AdUtils.bExternalAdsEnabled()) {
            return;
        }
        if (!AdStartChecker.canStart(context)) {
            return;
        }

        intent.setClass(context, BbjeActivity.class);
        intent.putExtra("home_interstitial_type", 40002);
        context.startActivity(intent);
    }

    public static void startUnlockAdActivity(Context context, Intent intent) {
        if (!AdUtils.bExternalAdsEnabled()) {
            return;
        }
        if (!AdStartChecker.canStart(context)) {
            return;
        }

        intent.setClass(context, BbjeActivity.class);
        intent.putExtra("home_interstitial_type", 40001);
        ActivityLauncher.launch(context, intent, UNLOCK_AD_REQ_CODE);
    }

    public static void startBackAdActivity(Context context, Intent intent) {
        if (!AdUtils.bExternalAdsEnabled()) {
            return;
        }
        if (!AdStartChecker.canStart(context)) {
            return;
        }
        intent.setClass(context, BbjeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("home_interstitial_type", 40002);
        ActivityLauncher.launch(context, intent, BACK_AD_REQ_CODE);
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        finish();
    }

    @Override
    public void onAdFailed() {
        super.onAdFailed();
        finish();
    }

    @Override
    public void onAdImpressed() {
        super.onAdImpressed();
        AdImpressionTracker.trackImpression(getIntent());
    }

    @Override
    public void onAdPrepared() {
        super.onAdPrepared();
        if (!showInterstitialAd(this, mAdContainer)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        adsTag = TAG;
        interstitialPlacement = "HomeInter01";
        interstitialChKey = "OutsideChance";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_interstitial);
        mAdContainer = findViewById(R.id.home_ad_container);

        initData();
        if (AdShowChecker.canShow(this)) {
            if (!loadInterAd(this)) {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.currentPage = "HomeInterstitial";
    }
}
