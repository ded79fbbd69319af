package com.privitro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.b.common.manager.ActivityManager;
import com.privitro.common.bean.ItemBean;
import com.privitro.new1.AdLoaderFactory;
import com.privitro.utils.AdUtils;
import com.privitro.zpinterstitialV2.IInterstitialAdRequestConfigProvider;
import com.privitro.zpinterstitialV2.ZpAdSceneListener;
import com.privitro.zpinterstitialV2.ZpInterstitialLoader;

import java.util.List;

/**
 * @Description :广告基类
 */
public class BaseInterstitailActivity extends Activity implements IInterstitialAdRequestConfigProvider, ZpAdSceneListener {
    private static final String TAG = null;
    private ZpInterstitialLoader mAdLoader;
    private ZpInterstitialLoader.ZpAdScene mAdScene;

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
        return AdUtils.getItemBeanList(getAdPositionTag());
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
        return mAdLoader.prepareAd(as);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mAdLoader == null) {
            mAdLoader = AdLoaderFactory.createInterstitialAdLoader(getAdPositionTag());
            mAdScene = new ZpInterstitialLoader.ZpAdScene.Builder(this, this).build();
        }
        mAdLoader.onAdSceneCreate(mAdScene);
        activityManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityManager.removeActivity(this);

        if (mAdScene != null) {
            mAdScene.onDestroy();
        }
    }

    boolean showInterstitialAd(Activity as, ViewGroup adContainer) {
        return mAdLoader.showAd(as, adContainer);
    }

    @Override
    public int getDrawAdAcceptedHeightInDp() {
        return 520;
    }

    @Override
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
