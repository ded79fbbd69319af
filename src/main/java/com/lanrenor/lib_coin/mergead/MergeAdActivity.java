/*
 * Shows an ad screen for the category passed in the launching intent, in a window that spans the
 * screen width and wraps its content height. onCreate registers a MergeAdPresenter, wires the
 * close icon to the presenter's close call, and hands three containers to showAd. The MergeAdView
 * callbacks then end the screen: a report result of either kind finishes it, and a reward close
 * finishes it when the flag is set. The back key is consumed, so the close icon and these
 * callbacks are the ways out.
 */
package com.lanrenor.lib_coin.mergead;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanrenor.lib_coin.config.AdSourceConfig;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.core.mvp.AbsMvpActivity;
import com.lanrenor.lib_coin.sub_adhelper.AdReportResult;

import kotlin.jvm.internal.Intrinsics;

public final class MergeAdActivity extends AbsMvpActivity implements MergeAdView {

    /**
     * Filled from the "category" intent extra in onCreate. Null means there is nothing to show,
     * and onRewardClose also checks it.
     */
    private String category;

    public final String getCategory() {
        return this.category;
    }

    public final void setCategory(String s) {
        this.category = s;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coin__account_activity_mergead_layout);
        // A restored instance finishes instead of showing again. setContentView has already run by
        // this point, so the layout is inflated but never filled.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        final Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The window spans the full width and is only
        // as tall as its content.
        layoutParams.width = -1;
        layoutParams.height = -2;
        final Window window2 = getWindow();
        Intrinsics.checkNotNullExpressionValue(window2, "window");
        window2.setAttributes(layoutParams);
        this.category = getIntent().getStringExtra("category");
        // The presenter must be registered before the getPresenter lookups below and in the click
        // listener.
        registerPresenters(new MergeAdPresenter[]{new MergeAdPresenter()});
        // Copied into a final local so the close listener uses the category captured at creation.
        final String categoryValue = this.category;
        if (categoryValue != null) {
            ((ImageView) findViewById(R.id.iv_native_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ((MergeAdPresenter) MergeAdActivity.this.getPresenter(MergeAdPresenter.class)).close(categoryValue, AdSourceConfig.getCloseParam());
                }
            });
            // The interstitial layout and both native containers must exist in the layout. A
            // missing one fails the Kotlin null check before showAd is reached.
            MergeAdPresenter presenter = (MergeAdPresenter) getPresenter(MergeAdPresenter.class);
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.interstitial_layout);
            Intrinsics.checkNotNullExpressionValue(frameLayout, "interstitial_layout");
            FrameLayout frameLayout2 = (FrameLayout) findViewById(R.id.native_container_container);
            Intrinsics.checkNotNullExpressionValue(frameLayout2, "native_container_container");
            FrameLayout frameLayout3 = (FrameLayout) findViewById(R.id.native_container);
            Intrinsics.checkNotNullExpressionValue(frameLayout3, "native_container");
            presenter.showAd(categoryValue, frameLayout, frameLayout2, frameLayout3);
            return;
        }
        // With no category there is no ad to show, so the screen closes at once.
        finish();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK. Returning true swallows it so back cannot dismiss the ad,
        // while every other key goes to the default handling.
        if (i == 4) {
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onReportFailed() {
        // Any report outcome ends the screen; success below does the same after checking its
        // argument.
        finish();
    }

    @Override
    public void onReportSucc(AdReportResult adReportResult) {
        Intrinsics.checkNotNullParameter(adReportResult, "ret");
        finish();
    }

    @Override
    public void onReward() {
    }

    /**
     * When the flag is true the screen finishes. When it is false, the screen finishes only if no
     * category was given, so a screen showing an ad stays open.
     */
    @Override
    public void onRewardClose(boolean z) {
        if (z) {
            finish();
        } else if (this.category == null) {
            finish();
        }
    }
}
