/*
 * Base class for one cleaning card. The constructor finds the card's root by getViewId, fills the
 * shared child views in bindViews, then calls bindData, which sets icon, title and text from the
 * abstract getters. bindData picks between two modes. If the card needs a scan and permissions are
 * missing, both clicks request permission. Otherwise clicks run onCleanClick and the progress bar
 * shows until updateByCacheSize settles the result. The abstract methods run from the constructor,
 * before subclass fields are set, so overrides must not rely on those fields.
 */
package app.clean.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.common.util.FileSizeUtil;
import com.express.cicada.weather.clear.R;
import com.vallelia.cleaner.StringDecoder;

import app.analytics.AppContext;
import app.navigation.PermissionHelper;

public abstract class CacheItemView {
    protected Fragment fragment;
    protected Activity activity;
    protected View itemView;
    protected ImageView iconView;
    protected TextView titleView;
    protected TextView descView;
    protected TextView cacheSizeView;
    protected Button cleanButton;
    protected ProgressBar progressBar;
    protected final Handler handler;
    /**
     * Set false here; CacheFragmentHelper.refreshAll reads it to skip cards already cleaned.
     */
    protected boolean cleaned;
    protected boolean scanning;
    protected TextView countView;
    protected View progressView;

    public CacheItemView(View parent, Fragment fragment) {
        this.handler = new Handler();
        this.cleaned = false;
        this.itemView = parent.findViewById(getViewId());
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        bindViews(itemView);
        bindData();
    }

    private void requestPermission() {
        if (!PermissionHelper.hasPermissions(activity, PermissionHelper.permissionPair)) {
            // Request code 104 comes back to the fragment's onRequestPermissionsResult.
            fragment.requestPermissions(PermissionHelper.permissionPair, 104);
        }
    }

    protected abstract CharSequence getDescription();

    protected abstract int getIconRes();

    protected abstract String getTitle();

    protected abstract int getViewId();

    protected abstract void onCleanClick();

    /**
     * Returning false from an override means the card never enters the permission branch of
     * bindData, and refreshAll refreshes it even without permissions.
     */
    public boolean hasCacheSize() {
        return true;
    }

    public boolean shouldCount() {
        return true;
    }

    /**
     * In this class a refresh only makes the progress bar visible; any actual scan must come from
     * an override.
     */
    public void refresh() {
        startScan();
    }

    public void startScan() {
        startScanAnimation();
    }

    protected void startScanAnimation() {
        progressBar.setVisibility(View.VISIBLE);
    }

    protected String getButtonText() {
        return StringDecoder.decode("");
    }

    public void hideItem() {
        if(itemView != null) {
            itemView.setVisibility(View.GONE);
        }
    }

    public void hideCleanButton() {
        if(cleanButton != null) {
            cleanButton.setVisibility(View.GONE);
        }
    }

    public void bindData() {
        //填充数据
        iconView.setImageResource(getIconRes());
        titleView.setText(getTitle());
        descView.setText(getDescription());
        cleanButton.setText(getButtonText());

        //绑定点击事件
        //只有设计了需要扫描按钮的item，才处理需要授予权限的逻辑
        if(hasCacheSize() && !PermissionHelper.hasPermissions(activity, PermissionHelper.permissionPair)) {
            cleanButton.setVisibility(View.VISIBLE);
            descView.setText(StringDecoder.decode(""));
            progressBar.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermission();
                }
            });
            cleanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermission();
                }
            });
        } else {
            // Clean mode: the progress bar stays visible until updateByCacheSize replaces it with
            // the button or hides the card.
            progressBar.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCleanClick();
                }
            });
            cleanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visibility check stops a hidden button from starting a clean, for
                    // example after hideCleanButton.
                    if(cleanButton != null && cleanButton.getVisibility() == View.VISIBLE) {
                        onCleanClick();
                    }
                }
            });
        }
    }

    public void showItem() {
        if(itemView != null) {
            itemView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A size of 0 or less hides the whole card with GONE. A positive size shows the button and
     * makes the progress bar INVISIBLE, which keeps its layout space.
     */
    protected void updateByCacheSize(long cacheSize) {
        if(cacheSize > 0) {
            cleanButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    protected void showCacheSize(long cacheSize) {
        cacheSizeView.setText(FileSizeUtil.formatSize(AppContext.context, cacheSize));
    }

    /**
     * Every card layout uses the same child ids. countView and progressView are aliases for
     * cacheSizeView and progressBar, not separate views.
     */
    protected void bindViews(View itemView) {
        iconView = itemView.findViewById(R.id.iv_item_icon);
        titleView = itemView.findViewById(R.id.tv_item_title);
        descView = itemView.findViewById(R.id.tv_item_desc);
        progressBar = itemView.findViewById(R.id.wx_progress);
        cacheSizeView = itemView.findViewById(R.id.tv_cache_size);
        cleanButton = itemView.findViewById(R.id.btn_clean);
        countView = cacheSizeView;
        progressView = progressBar;
    }
}
