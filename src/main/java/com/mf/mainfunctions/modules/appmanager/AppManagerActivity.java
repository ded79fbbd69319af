package com.mf.mainfunctions.modules.appmanager;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.util.PackageUtil;
import com.app.common.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.d.database.entity.AppDetail;
import com.mf.mainfunctions.R;

import java.util.List;

import app.clean.presenter.AppDetailPresenter;
import zw.view.AppDetailView;

/**
 * The app manager screen: installed apps with size, install, update and last-use times, sorted by
 * name, date, size or usage.
 */
public class AppManagerActivity extends AppCompatActivity implements AppDetailView {
    private AppDetailPresenter presenter;
    private View permView;
    private View progressView;
    private RecyclerView listView;
    private final BaseQuickAdapter<AppDetail, BaseViewHolder> adapter =
            new BaseQuickAdapter<AppDetail, BaseViewHolder>(R.layout.item_app_detail) {
                @Override
                protected void convert(BaseViewHolder holder, AppDetail app) {
                    holder.setImageDrawable(R.id.iv_app_icon, PackageUtil.getAppIcon(app.getPkgName()))
                            .setText(R.id.tv_app_name, app.getAppName())
                            .setText(R.id.tv_app_size, Formatter.formatFileSize(getContext(), app.getSize()))
                            .setText(R.id.tv_app_dates, getString(R.string.app_manager_dates,
                                    TimeUtils.format(app.getInstallDate()), TimeUtils.format(app.getLastUpdateTime()),
                                    TimeUtils.format(app.getLastUseTime())));
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        permView = findViewById(R.id.ll_perm);
        progressView = findViewById(R.id.pb_loading);
        listView = findViewById(R.id.rv_app);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        findViewById(R.id.btn_perm).setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)));
        RadioGroup sortGroup = findViewById(R.id.rg_sort);
        sortGroup.setOnCheckedChangeListener((group, checkedId) -> presenter.loadList(sortGroup.indexOfChild(findViewById(checkedId))));
        presenter = new AppDetailPresenter(this);
        presenter.attachView(this);
        presenter.loadDefault();
    }

    @Override
    public void showList(List<AppDetail> list) {
        progressView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter.setList(list);
    }

    @Override
    public void showPermView() {
        permView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void hidePermView() {
        permView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        presenter.dispose();
        presenter.detachView();
        super.onDestroy();
    }
}
