package com.valsatia.tetjah;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.b.common.bean.CleanConfig;
import com.privitro.utils.AdPlanHelper;
import com.express.cicada.weather.clear.R;
import com.joy.bridge.LHelper;
import com.page.PageController;
import com.page.impl.BasePageReplaceFragment;
import com.page.impl.PageADFeedsFragment;
import com.page.impl.PageAbstractFragment;
import com.page.impl.PageBdFeedsWithAdFragment;
import com.page.impl.PagePresenter;

import app.clean.CleanConfigHelper;
import zw.event.CleanEvent;
import zw.event.EventCenter;

public class RuqvajaqncActivity extends AppCompatActivity implements PagePresenter.Listener, PageAbstractFragment.Callback {
    private static final String EXTRA_KEY = "Hlzofowek";
    private final PagePresenter pagePresenter = new PagePresenter(this);
    private PageAbstractFragment currentPage;

    private String cleanType;
    private TelephonyManager telephonyManager;

    @Override
    public void onHomeLongPressed() {
    }

    private void setupFullScreen() {
        final Window window = getWindow();
        final View decorView = window.getDecorView();
        final int uiOptions = decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        }
    }

    @NonNull
    public static Intent getIntent(@NonNull Context context, @NonNull String pkg) {
        final Intent intent = new Intent(context, LHelper.getLaunchClass());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("DAZFXRL", pkg);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof PageAbstractFragment) {
            currentPage = (PageAbstractFragment) fragment;
            currentPage.setCallback(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (isFinishing()) {
            return;
        }

        if (currentPage != null) {
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                currentPage.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(@NonNull Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.l_root);
        setupFullScreen();
        if (bundle == null) {
            cleanType = String.valueOf(CleanConfigHelper.resolveNewsType());
            BasePageReplaceFragment basePageReplaceFragment = CleanConfigHelper.resolveNewsType() == CleanConfig.TYPE_MIX_DIY ?
                    new PageADFeedsFragment() : new PageBdFeedsWithAdFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment, basePageReplaceFragment)
                    .commit();
        }
        pagePresenter.setListener(this);
        pagePresenter.load();
        PageController.init();
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        AdPlanHelper.recordShow(220044);
        EventCenter.post(new CleanEvent(903));
        EventCenter.post(new CleanEvent(902));
        EventCenter.post(new CleanEvent(912));
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
        }
        pagePresenter.destroy();
        PageController.release();
        LHelper.setClassItemFinished();
    }

    @Override
    public void onHomePressed() {
        PageController.onHome();
    }

    @Override
    public boolean onKeyLongPress(int keyCode, @NonNull KeyEvent event) {
        if (isFinishing()) {
            return super.onKeyLongPress(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && currentPage != null) {
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                currentPage.onBackLongPressed();
            }
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PageController.setCleanType(cleanType);
        int callState = telephonyManager.getCallState();
        if (TelephonyManager.CALL_STATE_OFFHOOK == callState || TelephonyManager.CALL_STATE_RINGING == callState) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        PageController.pause();
    }

    @Override
    public void unlock() {
        PageController.onUnlock();
        finish();
    }

    @Override
    public void changeBackground(@ColorInt int color) {
        getWindow().getDecorView().setBackgroundColor(color);
    }

}
