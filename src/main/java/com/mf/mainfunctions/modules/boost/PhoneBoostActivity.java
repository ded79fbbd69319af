package com.mf.mainfunctions.modules.boost;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;
import com.vallelia.cleaner.StringDecoder;

import app.boost.RocketBoostView;
import app.boost2.BoostView;
import app.boost3.BoostScanPresenter;
import app.navigation.FeatureLauncher;

/**
 * The phone-boost screen: the rocket flies while the presenter stops the running processes one by one,
 * then the result page opens.
 */
public class PhoneBoostActivity extends BaseModuleMVPActivity implements BoostView {
    private BoostScanPresenter presenter;
    private RocketBoostView boostView;
    private TextView tvProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_boost);
        tvProgress = findViewById(R.id.tv_boost_progress);
        boostView = new RocketBoostView(this);
        ((FrameLayout) findViewById(R.id.fl_boost_anim)).addView(boostView);
        boostView.startAnimations();
        presenter = new BoostScanPresenter(this);
        presenter.attachView(this);
        presenter.startScan();
    }

    @Override
    public void onScan(float percent, int index, AndroidAppProcess process, int max) {
        tvProgress.setText(getString(R.string.boost_stopping, process.getPackageName()));
    }

    @Override
    public void onBoostCompleted() {
        boostView.stopAnimations();
        setResult(RESULT_OK);
        FeatureLauncher.startNativeDone(this, StringDecoder.decode(""));
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        boostView.stopAnimations();
        super.onDestroy();
    }
}
