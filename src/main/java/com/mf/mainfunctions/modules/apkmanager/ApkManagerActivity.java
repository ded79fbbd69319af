package com.mf.mainfunctions.modules.apkmanager;

import android.os.Bundle;
import android.text.format.Formatter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.junkclean.JunkListAdapter;
import com.ralvanix.bean.junkclean.ApkFileBean;
import com.vallelia.cleaner.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import app.core.ApkFileLoader;
import app.dialog.ApkInfoDialog;
import app.navigation.FeatureLauncher;
import junk.cache.JunkCleanManager;
import zw.scan.ScanGroup;
import zw.scan.ScanItem;

/**
 * The APK manager: the APK files that the APK card's scan found; a tap shows one and offers to install it,
 * Clean deletes the listed ones and opens the result page.
 */
public class ApkManagerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apk_manager);
        List<ScanGroup> found = JunkCleanManager.getInstance().getItems();
        List<ApkFileBean> apks = ApkFileLoader.INSTANCE.loadApkFiles(found);
        BaseQuickAdapter<ApkFileBean, BaseViewHolder> adapter = new BaseQuickAdapter<ApkFileBean, BaseViewHolder>(
                R.layout.item_apk_file, apks) {
            @Override
            protected void convert(BaseViewHolder holder, ApkFileBean apk) {
                holder.setImageDrawable(R.id.iv_apk_icon, apk.getIcon())
                        .setText(R.id.tv_apk_name, apk.getAppName())
                        .setText(R.id.tv_apk_size, Formatter.formatFileSize(getContext(), apk.getSize()))
                        .setText(R.id.tv_apk_path, apk.getPath());
                holder.itemView.setOnClickListener(v ->
                        ApkInfoDialog.builder(ApkManagerActivity.this).setApkFile(apk).build().show());
            }
        };
        RecyclerView listView = findViewById(R.id.rv_apk);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        findViewById(R.id.btn_clean).setOnClickListener(v -> {
            // the scan selected every file of the listed group; the list leaves out recent valid APKs, so they stay
            List<String> listed = new ArrayList<>();
            for (ApkFileBean apk : apks) {
                listed.add(apk.getPath());
            }
            List<ScanGroup> shown = found.subList(0, Math.min(1, found.size()));
            for (ScanGroup group : shown) {
                for (ScanItem item : group.getItems()) {
                    item.setSelected(listed.contains(item.getPath()));
                }
            }
            JunkListAdapter.deleteSelected(shown);
            setResult(RESULT_OK);
            FeatureLauncher.startNativeDone(this, StringDecoder.decode(""));
            finish();
        });
    }
}
