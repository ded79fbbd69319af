/*
 * Adds a banner ad to dialog activities. After the base setup, onCreate attaches to AdManager,
 * records an impression from the launching intent and builds a BannerAdView in nativeAdContainer,
 * then requests the ad unless an intent flag says not to. The banner's onShow and onHide follow
 * the activity's onStart and onStop, and the banner is destroyed in onDestroy. If the ad fails,
 * the container, move line and divider are hidden. On impression, the divider is shown and the
 * moving line starts after a short delay.
 */
package com.n.notify.notice.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.b.common.util.AdImpressionTracker;
import com.privitro.utils.DimenUtils;
import com.vallelia.cleaner.StringDecoder;

import zw.admanager.AdManager;
import zw.ads.AdListener;
import zw.ads.BannerAdView;

public abstract class BaseDialogAdActivity extends BaseDialogActivity implements AdListener {
    private static final String TAG;
    protected String adsTag;
    private BannerAdView mAdModel;
    private Runnable runnable;

    static {
        TAG = null;
    }

    public BaseDialogAdActivity() {
        super();
        adsTag = BaseDialogAdActivity.TAG;
        // Posted from onAdImpressed to run 200 ms later, by which time the activity may be
        // finishing, hence both checks.
        runnable = new Runnable() {
            public void run() {
                if(isFinishing()) {
                    return;
                }

                if(mlfAdLine == null) {
                    return;
                }

                mlfAdLine.startMoveLine();
            }
        };
    }

    private String getADPlacement() {
        return StringDecoder.decode("");
    }

    private void loadNativeAd() {
        // When isReadyFor returns false, the ad areas are hidden at once through onAdFailed.
        if(!this.mAdModel.isReadyFor(this)) {
            this.onAdFailed();
        }
    }

    private boolean needRequestAd() {
        return !this.getIntent().getBooleanExtra(StringDecoder.decode(""), false);
    }

    private void showDialogClose() {
        canFinish = true;
    }

    @Nullable
    public String getNativeChanceValue() {
        return StringDecoder.decode("");
    }

    public void onAdClose() {
    }

    public void onAdFailed() {
        if(nativeAdContainer != null) {
            // 8 is View.GONE, so the container takes no space; viewLine below uses 4,
            // View.INVISIBLE, which keeps its space.
            nativeAdContainer.setVisibility(8);
        }

        if(mlfAdLine != null) {
            mlfAdLine.setVisibility(8);
        }

        if(viewLine != null) {
            viewLine.setVisibility(4);
        }
    }

    public void onAdImpressed() {
        if(mlfAdLine != null) {
            mlfAdLine.postDelayed(runnable, 200);
        }

        if(viewLine != null) {
            viewLine.setVisibility(0);
        }
    }

    public void onAdLoaded() {
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCloseClicked() {
        super.onCloseClicked();
        this.finish();
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.getInstance().attach(this);
        this.showDialogClose();
        AdImpressionTracker.trackImpression(this.getIntent());
        // mAdModel is created here, after super.onCreate has run initView and set
        // nativeAdContainer. onStart, onStop and onDestroy use mAdModel without a null check, so
        // they depend on this assignment.
        this.mAdModel = new BannerAdView(this, nativeAdContainer, DimenUtils.getAdWidthDp(50), this.getADPlacement(), StringDecoder.decode(""), this.getNativeChanceValue(), this);
        if(this.needRequestAd()) {
            this.loadNativeAd();
        }
    }

    protected void onDestroy() {
        if(mlfAdLine != null) {
            // Removes the pending move-line runnable before the ad is destroyed, so it does not
            // run after teardown.
            mlfAdLine.removeCallbacks(runnable);
        }

        this.mAdModel.destroyAdView();
        super.onDestroy();
    }

    protected void onStart() {
        super.onStart();
        this.mAdModel.onShow();
    }

    protected void onStop() {
        super.onStop();
        this.mAdModel.onHide();
    }

    protected void initView() {
    }
}
