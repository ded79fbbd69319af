package com.mf.mainfunctions.modules.antivirus;

import android.os.Bundle;
import android.widget.TextView;

import com.cc.base.BaseActivity;
import com.mf.mainfunctions.R;

import app.cleaner.presenter.ScanResultPresenter;
import app.cleaner.view.ScanResultView;

/**
 * The virus-scan result screen: the risks found and the apps scanned.
 */
public class VirusResultActivity extends BaseActivity implements ScanResultView {
    static final String EXTRA_SCANNED = "scanned_count";
    static final String EXTRA_RISKS = "risk_count";

    private final ScanResultPresenter presenter = new ScanResultPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virus_result);
        presenter.attachView(this);
        int risks = getIntent().getIntExtra(EXTRA_RISKS, 0);
        TextView tvResult = findViewById(R.id.tv_result);
        tvResult.setText(risks == 0 ? getString(R.string.antivirus_no_risk) : getString(R.string.antivirus_risks, risks));
        TextView tvApps = findViewById(R.id.tv_apps);
        tvApps.setText(getString(R.string.antivirus_apps, getIntent().getIntExtra(EXTRA_SCANNED, 0)));
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
