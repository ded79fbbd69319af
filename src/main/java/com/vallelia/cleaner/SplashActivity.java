package com.vallelia.cleaner;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.common.util.AutoAgreeHelper;
import com.cc.base.BaseActivity;
import com.express.cicada.weather.clear.R;
import com.privitro.sdk.DoAdCreateListenerAdapter;
import com.privitro.sdk.IDoSplashAd;
import com.privitro.sdk.PriviTroSdk;

import java.util.concurrent.TimeUnit;

import app.welcome.WelcomeDialog;

/**
 * The launcher: asks for the user's consent on the first run, then shows the splash ad and goes on to Home.
 */
public class SplashActivity extends BaseActivity {
    private static final long AD_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (AutoAgreeHelper.isAutoAgree()) {
            WelcomeDialog dialog = new WelcomeDialog(this);
            // on agreeing, the dialog itself opens Home from M on; before M the splash goes on
            dialog.setOnDismissListener(d -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    finish();
                } else {
                    loadSplashAd();
                }
            });
            dialog.show();
        } else {
            loadSplashAd();
        }
    }

    private void loadSplashAd() {
        handler.postDelayed(this::goHome, AD_TIMEOUT_MILLIS);
        PriviTroSdk.loadSplash(this, (ViewGroup) findViewById(R.id.splash_container), (TextView) findViewById(R.id.skip_view), new DoAdCreateListenerAdapter<IDoSplashAd>() {
            @Override
            public void onAdCreateSucc(@NonNull IDoSplashAd ad) {
                // the ad is shown: its own countdown ends it
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onAdCreateFailed(int errorCode, @Nullable Object extra) {
                goHome();
            }

            @Override
            public void onAdFailed(int errorCode, @Nullable Object extra) {
                goHome();
            }

            @Override
            public void onAdClosed() {
                goHome();
            }
        });
    }

    private void goHome() {
        if (leaving || isFinishing()) {
            return;
        }
        leaving = true;
        handler.removeCallbacksAndMessages(null);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
