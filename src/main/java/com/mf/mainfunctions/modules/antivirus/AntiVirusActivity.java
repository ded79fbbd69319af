package com.mf.mainfunctions.modules.antivirus;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.b.common.bean.BaseItemBean;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;

import java.util.List;

import app.cleaner.presenter.VirusScanPresenter;
import app.cleaner.view.CleanerView;
import app.navigation.LaunchRequest;

/**
 * The antivirus screen: it shows the scan as it goes and opens VirusResultActivity with its outcome.
 */
public class AntiVirusActivity extends BaseModuleMVPActivity implements CleanerView {
    private TextView tvScanning;
    private TextView tvApps;
    private TextView tvClipboard;
    private TextView tvProtection;
    private TextView tvHistory;
    private TextView tvRisks;
    private VirusScanPresenter presenter;
    private int scannedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anti_virus);
        tvScanning = findViewById(R.id.tv_scanning);
        tvApps = findViewById(R.id.tv_apps);
        tvClipboard = findViewById(R.id.tv_clipboard);
        tvProtection = findViewById(R.id.tv_protection);
        tvHistory = findViewById(R.id.tv_history);
        tvRisks = findViewById(R.id.tv_risks);
        presenter = new VirusScanPresenter(this);
        presenter.attachView(this);
        presenter.startScan();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void protectInTimeComplete(boolean result) {
        tvProtection.setText(getString(R.string.antivirus_protection, getString(result ? R.string.safe : R.string.antivirus_risk)));
    }

    @Override
    public void BrowserHistoryComplete(boolean result) {
        tvHistory.setText(getString(R.string.antivirus_history, getString(result ? R.string.safe : R.string.antivirus_risk)));
    }

    @Override
    public void changeRiskCount(int value) {
        tvRisks.setText(getString(R.string.antivirus_risks, value));
    }

    @Override
    public void copyBoardComplete(List<CharSequence> comeListData) {
        tvClipboard.setText(getString(R.string.antivirus_clipboard, comeListData.size()));
    }

    @Override
    public void virusItemScan(String type, String name, int level) {
        tvScanning.setText(getString(R.string.antivirus_scanning, name, type));
    }

    @Override
    public void virusItemScanFinished(List<LaunchRequest> itemBeans) {
        scannedCount = itemBeans.size();
        tvApps.setText(getString(R.string.antivirus_apps, scannedCount));
    }

    @Override
    public void allFinished(List<BaseItemBean> risk) {
        startActivity(new Intent(this, VirusResultActivity.class)
                .putExtra(VirusResultActivity.EXTRA_SCANNED, scannedCount)
                .putExtra(VirusResultActivity.EXTRA_RISKS, risk.size()));
        finish();
    }
}
