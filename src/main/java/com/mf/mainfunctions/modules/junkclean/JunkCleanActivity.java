package com.mf.mainfunctions.modules.junkclean;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.common.util.FileSizeUtil;
import com.lorvono.junk.JunkScanner;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;

import java.util.List;

import zw.listener.ProgressListener;
import zw.scan.ScanGroup;

/**
 * The junk-clean screen: the junk engine (app caches, Android/data) and the file scanners'
 * aggregator run side by side; their groups and sizes show as they come. The scan can be
 * stopped; the selected entries are then deleted and the result page opens.
 */
public class JunkCleanActivity extends BaseModuleMVPActivity {
    private JunkScanner engine;
    private zw.scan.JunkScanner aggregator;
    private JunkListAdapter adapter;
    private TextView sizeView;
    private TextView statusView;
    private Button cancelButton;
    private Button cleanButton;
    private long foundSize;
    private boolean engineDone;
    private boolean aggregatorDone;
    private boolean scanning = true;

    private final JunkScanner.ScanListener engineListener = new JunkScanner.EmptyScanListener() {
        @Override
        public void onProgress(int status, String packageName, int index, int total, long size) {
            if (scanning && packageName != null) {
                statusView.setText(packageName);
            }
        }

        @Override
        public void onSize(long size) {
            addFoundSize(size);
        }

        @Override
        public void onResults(final List<ScanGroup> groups) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    engineDone = true;
                    showGroups(groups);
                }
            });
        }
    };

    private final ProgressListener aggregatorListener = new ProgressListener() {
        @Override
        public void onProgress(int type, long size) {
            addFoundSize(size);
        }

        @Override
        public void onStatus(int status) {
        }

        @Override
        public void onDone(List<ScanGroup> groups) {
            aggregatorDone = true;
            showGroups(groups);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_clean);
        sizeView = findViewById(R.id.tv_junk_size);
        statusView = findViewById(R.id.tv_junk_status);
        cancelButton = findViewById(R.id.btn_junk_cancel);
        cleanButton = findViewById(R.id.btn_clean);
        adapter = new JunkListAdapter(this);
        cleanButton.setEnabled(false);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                engine.cancel();
                aggregator.cancel();
                finishScan();
            }
        });
        addFoundSize(0);

        engine = new JunkScanner(this);
        engine.setListener(engineListener);
        engine.start();
        aggregator = zw.scan.JunkScanner.getInstance();
        aggregator.setProgressListener(aggregatorListener);
        aggregator.startScan();
    }

    private void addFoundSize(long size) {
        if (scanning) {
            foundSize += size;
            sizeView.setText(FileSizeUtil.formatSize(this, foundSize));
        }
    }

    private void showGroups(List<ScanGroup> groups) {
        if (!scanning) {
            return;
        }
        adapter.addGroups(groups);
        if (engineDone && aggregatorDone) {
            finishScan();
        }
    }

    private void finishScan() {
        scanning = false;
        statusView.setText(null);
        cancelButton.setVisibility(View.GONE);
        cleanButton.setEnabled(true);
        adapter.showSelectedSize();
    }

    @Override
    protected void onDestroy() {
        engine.setListener(null);
        aggregator.setProgressListener(null);
        if (scanning) {
            engine.cancel();
            aggregator.cancel();
        }
        super.onDestroy();
    }
}
