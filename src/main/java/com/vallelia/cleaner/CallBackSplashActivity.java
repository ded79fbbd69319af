package com.vallelia.cleaner;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cc.base.BaseActivity;
import com.express.cicada.weather.clear.R;
import com.privitro.sdk.DoAdCreateListenerAdapter;
import com.privitro.sdk.IDoSplashAd;
import com.privitro.sdk.PriviTroSdk;

import java.util.concurrent.TimeUnit;

/**
 * The splash ad shown when the user comes back to the app; it closes over the screen it covers.
 */
public class CallBackSplashActivity extends BaseActivity {
    private static final long AD_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler.postDelayed(this::finish, AD_TIMEOUT_MILLIS);
        PriviTroSdk.loadSplash(this, (ViewGroup) findViewById(R.id.splash_container), (TextView) findViewById(R.id.skip_view), new DoAdCreateListenerAdapter<IDoSplashAd>() {
            @Override
            public void onAdCreateSucc(@NonNull IDoSplashAd ad) {
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onAdCreateFailed(int errorCode, @Nullable Object extra) {
                finish();
            }

            @Override
            public void onAdFailed(int errorCode, @Nullable Object extra) {
                finish();
            }

            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
