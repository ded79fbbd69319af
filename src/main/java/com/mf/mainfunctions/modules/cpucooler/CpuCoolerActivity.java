package com.mf.mainfunctions.modules.cpucooler;

import android.os.Bundle;
import android.widget.TextView;

import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;

import app.ads.guide.CpuDoneView;
import app.ads.loader.AdLoader;
import app.cleaner2.ProcessMonitor;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * The CPU cooler screen: reads the CPU load, shows it, then shows the cooled result.
 */
public class CpuCoolerActivity extends BaseModuleMVPActivity {
    private Disposable reading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cooler);
        final TextView tvUsage = findViewById(R.id.tv_cpu_usage);
        reading = Observable.fromCallable(() -> new ProcessMonitor().getCpuUsage())
                .compose(AdLoader::ioToMain)
                .subscribe(usage -> {
                    tvUsage.setText(getString(R.string.cpu_usage, usage));
                    new CpuDoneView(this).show(findViewById(R.id.ll_cpu_done));
                });
    }

    @Override
    protected void onDestroy() {
        reading.dispose();
        super.onDestroy();
    }
}
