/*
 * Keeps one CacheItemView per cleaning card on a fragment's layout, keyed 1 to 7, and forwards
 * show, hide and refresh requests to them. The constructor reads the fragment's activity and view
 * and builds every item at once. It must therefore run after the fragment's view exists, because
 * each item looks up its own views inside rootView. refreshAll rescans the items and stamps
 * lastScanTime, which isScanExpired then measures against.
 */
package app.clean.ui;

import android.app.Activity;
import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import java.util.concurrent.TimeUnit;

import app.clean.item.ApkManagerItem;
import app.clean.item.JunkCleanItem;
import app.clean.item.PhoneBoostItem;
import app.clean.item.PicCompressItem;
import app.clean.item.WxCacheCard;
import app.clean.item.WxJunkCleanItem;
import app.clean.item.WxTempFilesCard;
import app.navigation.PermissionHelper;

/**
 * 父类Fragment里包含Item的方法，相当于代理，真正的绑定逻辑在{@link CacheItemView}
 */

public class CacheFragmentHelper {
    private final Fragment fragment;
    private final Activity activity;
    private final View rootView;
    /**
     * Keys run from 1 to 7 and are set in initItems; the index methods below expect one of those
     * keys, since get returns null for any other.
     */
    private final SparseArrayCompat<CacheItemView> items;
    /**
     * Starts at 0, so isScanExpired reports true until the first refreshAll.
     */
    private long lastScanTime = 0;

    public CacheFragmentHelper(Fragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        rootView = fragment.getView();
        items = new SparseArrayCompat<>();
        initItems();
    }

    public void hideButtonAt(int index) {
        items.get(index).hideCleanButton();
    }

    public void hideItemAt(int index) {
        items.get(index).hideItem();
    }

    /**
     * Keys are appended in ascending order, which lets SparseArrayCompat.append add each one at
     * the end.
     */
    public void initItems() {
        WxCacheCard wxCacheCard = new WxCacheCard(rootView, fragment);
        items.append(1, wxCacheCard);

        WxJunkCleanItem wxJunkCleanItem = new WxJunkCleanItem(rootView, fragment);
        items.append(2, wxJunkCleanItem);
        WxTempFilesCard wxTempFilesCard = new WxTempFilesCard(rootView, fragment);
        items.append(3, wxTempFilesCard);

        PicCompressItem compressItem = new PicCompressItem(rootView, fragment);
        items.append(4, compressItem);

        ApkManagerItem apkManagerItem = new ApkManagerItem(rootView, fragment);
        items.append(5, apkManagerItem);
        JunkCleanItem junkCleanItem = new JunkCleanItem(rootView, fragment);
        items.append(6, junkCleanItem);
        PhoneBoostItem phoneBoostItem = new PhoneBoostItem(rootView, fragment);
        items.append(7, phoneBoostItem);
    }

    public void refreshAll() {
        //未清理的item，若无需扫描或已授予权限，则调用hideCleanButton，并记录刷新时间
        boolean hasPermissions = PermissionHelper.hasPermissions(activity, PermissionHelper.permissionPair);
        // Items already cleaned are skipped. An item with hasCacheSize true is rescanned only when
        // permissions are granted, so without them it keeps the permission prompt that bindData
        // set up.
        for (int i = 0; i < items.size(); i++) {
            CacheItemView cacheItemView = items.valueAt(i);
            if(!cacheItemView.cleaned && (!cacheItemView.hasCacheSize() || hasPermissions)) {
                items.valueAt(i).hideCleanButton();
                cacheItemView.refresh();
            }
        }
        lastScanTime = System.currentTimeMillis();
    }

    public void showItemAt(int index) {
        items.get(index).showItem();
    }

    public boolean isScanExpired() {
        // The check is strictly greater than 120000 ms: after a scan at time t, it is false at
        // t+120000 and true at t+120001.
        return System.currentTimeMillis() - lastScanTime > TimeUnit.MINUTES.toMillis(2);
    }
}
