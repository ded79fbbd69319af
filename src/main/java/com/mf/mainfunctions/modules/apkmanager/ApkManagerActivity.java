package com.mf.mainfunctions.modules.apkmanager;

import android.os.Bundle;
import android.text.format.Formatter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mf.mainfunctions.R;
import com.ralvanix.bean.junkclean.ApkFileBean;

import app.core.ApkFileLoader;
import app.dialog.ApkInfoDialog;
import junk.cache.JunkCleanManager;

/**
 * The APK manager: the APK files that the APK card's scan found; a tap shows one and offers to install it.
 */
public class ApkManagerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apk_manager);
        BaseQuickAdapter<ApkFileBean, BaseViewHolder> adapter = new BaseQuickAdapter<ApkFileBean, BaseViewHolder>(
                R.layout.item_apk_file, ApkFileLoader.INSTANCE.loadApkFiles(JunkCleanManager.getInstance().getItems())) {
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
    }
}
