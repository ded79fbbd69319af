package com.mf.mainfunctions.modules.battery;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;
import com.vallelia.cleaner.StringDecoder;

import java.util.List;

import app.navigation.FeatureLauncher;
import zw.drain.DrainPresenter;
import zw.drain.DrainView;

/**
 * The battery saver screen: lists the apps that drain the battery, stops each, then opens the result page.
 */
public class BatterySaverActivity extends BaseModuleMVPActivity implements DrainView {
    private DrainPresenter presenter;
    private TextView tvProgress;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saver);
        tvProgress = findViewById(R.id.tv_drain_progress);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lv_drain_apps)).setAdapter(adapter);
        presenter = new DrainPresenter(this);
        presenter.attachView(this);
        presenter.killAllDrainingApps();
    }

    @Override
    public void displayDrainingApps(List<AndroidAppProcess> processes) {
        for (AndroidAppProcess process : processes) {
            adapter.add(process.getPackageName());
        }
        presenter.setDrainingApps(processes);
    }

    @Override
    public void onDrain(int current, int total, AndroidAppProcess processInfo) {
        tvProgress.setText(getString(R.string.drain_progress, current, total));
        adapter.remove(processInfo.getPackageName());
    }

    @Override
    public void onKillCompleted() {
        FeatureLauncher.startNativeDone(this, StringDecoder.decode(""));
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
