package com.privitro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.b.common.manager.ActivityManager;
import com.privitro.common.bean.ItemBean;
import com.privitro.new1.AdRegistry;
import com.privitro.utils.AdUtils;
import com.privitro.zpinterstitialV2.AdEventListener;
import com.privitro.zpinterstitialV2.InterstitialAdController;
import com.privitro.zpinterstitialV2.InterstitialListener2;

import java.util.List;

/**
 * @Description :广告基类
 */
public class BaseInterstitailActivity extends Activity implements InterstitialListener2, AdEventListener {
    private static final String TAG = null;
    private InterstitialAdController mAdLoader;
    private InterstitialAdController.AdSession mAdScene;

    protected String adsTag = TAG;
    protected String interstitialPlacement = "HomeInter01";
    protected String interstitialChKey = "OutsideChance";
    protected String interstitialChValue = "";
    ActivityManager activityManager = ActivityManager.getInstance();

    @Override
    public void finish() {
        if (isFinishing()) {
            return;
        }

        super.finish();
    }

    @Override
    @NonNull
    public String getAdPositionTag() {
        return interstitialPlacement;
    }

    @Override
    @Nullable
    public List<ItemBean> getAdRequestStrategy() {
        return AdUtils.getItemList(getAdPositionTag());
    }

    @Override
    @Nullable
    public String getChanceKey() {
        return interstitialChKey;
    }

    @Override
    @Nullable
    public String getChanceValue() {
        return interstitialChValue;
    }

    boolean loadInterAd(Activity as) {
        if (isFinishing()) {
            return false;
        }
        return mAdLoader.canShowAd(as);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mAdLoader == null) {
            mAdLoader = AdRegistry.getInterstitial(getAdPositionTag());
            mAdScene = new InterstitialAdController.AdSession.AdSessionBuilder(this, this).getSession();
        }
        mAdLoader.setSession(mAdScene);
        activityManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityManager.removeActivity(this);

        if (mAdScene != null) {
            mAdScene.release();
        }
    }

    boolean showInterstitialAd(Activity as, ViewGroup adContainer) {
        return mAdLoader.showAd(as, adContainer);
    }

    public int getDrawAdAcceptedHeightInDp() {
        return 520;
    }

    public int getDrawAdAcceptedWithInDp() {
        return 320;
    }

    @Override
    public void onAdPrepared() {
    }

    @Override
    public void onAdRewarded() {
    }

    @Override
    public void onAdVideoSkipped() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdImpressed() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailed() {
    }
}
