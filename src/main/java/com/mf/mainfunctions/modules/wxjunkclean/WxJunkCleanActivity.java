package com.mf.mainfunctions.modules.wxjunkclean;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.common.util.FileSizeUtil;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;
import com.mf.mainfunctions.modules.junkclean.JunkListAdapter;
import com.vallelia.cleaner.StringDecoder;

import java.util.List;

import junk.cache.JunkCleanManager;
import zw.scan.ScanGroup;

/**
 * The WeChat-clean screen: shows the groups that the home card which opened it stored (6: the
 * cache card, 15: the temp-files card, otherwise the list the WeChat card adds to), deletes the
 * selected entries and opens the result page.
 */
public class WxJunkCleanActivity extends BaseModuleMVPActivity {
    private JunkListAdapter adapter;
    private TextView sizeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_clean);
        sizeView = findViewById(R.id.tv_junk_size);
        findViewById(R.id.btn_junk_cancel).setVisibility(View.GONE);
        final TextView statusView = findViewById(R.id.tv_junk_status);
        final Button cleanButton = findViewById(R.id.btn_clean);
        adapter = new JunkListAdapter(new Runnable() {
            @Override
            public void run() {
                showSelectedSize();
            }
        });
        ListView list = findViewById(R.id.lv_junk);
        list.setAdapter(adapter);
        list.setOnItemClickListener(adapter);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanButton.setEnabled(false);
                statusView.setText(R.string.cleaning_middle_desc);
                adapter.clean(WxJunkCleanActivity.this);
            }
        });

        int type = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        JunkCleanManager manager = JunkCleanManager.getInstance();
        List<ScanGroup> groups = type == 6 ? manager.getCacheItems()
                : type == 15 ? manager.getTempItems() : manager.getItems();
        adapter.addGroups(groups);
        showSelectedSize();
    }

    private void showSelectedSize() {
        sizeView.setText(FileSizeUtil.formatSize(this, adapter.getSelectedSize()));
    }
}
