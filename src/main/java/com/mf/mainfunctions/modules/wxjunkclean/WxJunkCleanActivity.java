package com.mf.mainfunctions.modules.wxjunkclean;

import android.os.Bundle;
import android.view.View;

import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;
import com.mf.mainfunctions.modules.junkclean.JunkListAdapter;
import com.vallelia.cleaner.StringDecoder;

import java.util.Collections;
import java.util.List;

import app.storage.CachePath2;
import junk.cache.JunkCleanManager;
import zw.scan.ScanGroup;

/**
 * The WeChat-clean screen: shows the groups that the home card which opened it stored (6: the
 * cache card, 15: the temp-files card, otherwise the WeChat card's own groups), deletes the
 * selected entries and opens the result page.
 */
public class WxJunkCleanActivity extends BaseModuleMVPActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_clean);
        findViewById(R.id.btn_junk_cancel).setVisibility(View.GONE);
        JunkListAdapter adapter = new JunkListAdapter(this);

        int type = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        JunkCleanManager manager = JunkCleanManager.getInstance();
        List<ScanGroup> groups = type == 6 ? manager.getCacheItems()
                : type == 15 ? manager.getTempItems() : manager.getItems();
        if (type != 6 && type != 15) {
            // the WeChat card's scan adds a CachePath2 group at each rescan (the junk scan's residual
            // part too) to the list that the APK card and the junk scan share: the newest one
            ScanGroup newest = null;
            for (ScanGroup group : groups) {
                if (group instanceof CachePath2) {
                    newest = group;
                }
            }
            groups = newest == null ? Collections.<ScanGroup>emptyList() : Collections.singletonList(newest);
        }
        adapter.addGroups(groups);
        adapter.showSelectedSize();
    }
}
