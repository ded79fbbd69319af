package com.vallelia.cleaner;

import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import com.cc.base.BaseActivity;
import com.express.cicada.weather.clear.R;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

/**
 * The "new version" screen opened by Bugly's upgrade listener (CleanerApplication.initUpgrade): it
 * shows the upgrade that Bugly holds and starts its download now or leaves it for later.
 */
public class UpgradeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpgradeInfo info = Beta.getUpgradeInfo();
        if (info == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_upgrade);
        ((TextView) findViewById(R.id.upgrade_title)).setText(info.title);
        ((TextView) findViewById(R.id.upgrade_version)).setText(getString(R.string.upgrade_version,
                info.versionName, Formatter.formatFileSize(this, info.fileSize)));
        ((TextView) findViewById(R.id.upgrade_feature)).setText(info.newFeature);
        findViewById(R.id.upgrade_start).setOnClickListener(v -> {
            Beta.startDownload();
            finish();
        });
        findViewById(R.id.upgrade_later).setOnClickListener(v -> finish());
    }
}
