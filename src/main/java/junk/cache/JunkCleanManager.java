package junk.cache;

import com.app.common.util.SingletonHolder;

import java.util.ArrayList;
import java.util.List;

import zw.scan.ScanGroup;

/**
 * 扫描结果：每种垃圾一份，供清理页使用
 */
public class JunkCleanManager {
    private static final SingletonHolder<JunkCleanManager> holder = new SingletonHolder<JunkCleanManager>() {
        @Override
        protected JunkCleanManager create() {
            return new JunkCleanManager();
        }
    };
    private final List<ScanGroup> items = new ArrayList<>();
    private final List<ScanGroup> cacheItems = new ArrayList<>();
    private final List<ScanGroup> apkItems = new ArrayList<>();
    private final List<ScanGroup> tempItems = new ArrayList<>();
    private final List<ScanGroup> backupItems = new ArrayList<>();
    private final List<ScanGroup> mediaItems = new ArrayList<>();
    private final List<ScanGroup> residualItems = new ArrayList<>();

    public static JunkCleanManager getInstance() {
        return holder.get();
    }

    private static synchronized void replace(List<ScanGroup> target, List<ScanGroup> groups) {
        target.clear();
        if (groups != null) {
            target.addAll(groups);
        }
    }

    private static synchronized void append(List<ScanGroup> target, List<ScanGroup> groups) {
        if (groups != null) {
            target.addAll(groups);
        }
    }

    public void setItems(List<ScanGroup> groups) {
        replace(items, groups);
    }

    public List<ScanGroup> getItems() {
        return items;
    }

    public void addItems(List<ScanGroup> groups) {
        append(items, groups);
    }

    public void setCacheResults(List<ScanGroup> groups) {
        replace(cacheItems, groups);
    }

    public void setTempFileResults(List<ScanGroup> groups) {
        replace(tempItems, groups);
    }

    public List<ScanGroup> getCacheItems() {
        return cacheItems;
    }

    public List<ScanGroup> getTempItems() {
        return tempItems;
    }

    public void addCacheItems(List<ScanGroup> groups) {
        append(cacheItems, groups);
    }

    public void addApkItems(List<ScanGroup> groups) {
        append(apkItems, groups);
    }

    public void addTempItems(List<ScanGroup> groups) {
        append(tempItems, groups);
    }

    public void addBackupItems(List<ScanGroup> groups) {
        append(backupItems, groups);
    }

    public void addMediaItems(List<ScanGroup> groups) {
        append(mediaItems, groups);
    }

    public void addResidualItems(List<ScanGroup> groups) {
        append(residualItems, groups);
    }
}
