/*
 * Loads per-package cache path definitions once, when the singleton is first requested, and
 * answers lookups by package name. The constructor reads every asset whose file name contains a
 * decoded keyword through SyncManager and merges the resulting lists. If any read throws, it
 * replaces the merged list with one fallback asset instead. It then builds a set of package names,
 * so containsPkg is a hash lookup while getCachePaths walks the list.
 */
package junk.cache;

import android.content.Context;
import android.content.res.AssetManager;

import com.app.common.util.SingletonHolder;
import com.vallelia.cleaner.StringDecoder;
import com.v.junk.bean.cachepaths.AppCachePath;
import com.v.junk.bean.cachepaths.CachePath;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.analytics.AppContext;
import app.config3.SyncManager;
import com.google.gson.reflect.TypeToken;

public class CachePathLoader {
    static {
        StringDecoder.decode("");
    }

    private List<AppCachePath> appCachePaths;
    /**
     * Filled from appCachePaths once at construction, so it reflects only the data present at that
     * moment.
     */
    private Set<String> pkgNames;

    private static SingletonHolder<CachePathLoader> instanceHolder = new SingletonHolder<CachePathLoader>() {
        @Override
        protected CachePathLoader create() {
            return new CachePathLoader();
        }
    };

    public static CachePathLoader getInstance() {
        return instanceHolder.get();
    }

    public List<AppCachePath> getAppCachePaths() {
        return appCachePaths;
    }

    private CachePathLoader() {
        if (appCachePaths == null) {
            List<String> fileNameList = listAssetFiles(AppContext.context, "");
            appCachePaths = new ArrayList<>();
            try {
                for (String s : fileNameList) {
                    // A null result from a file is skipped, so one unreadable file does not stop
                    // the others from being merged.
                    List<AppCachePath> tmpList = SyncManager.getInstance(AppContext.context).readJson(s, new TypeToken<List<AppCachePath>>() {
                    }.getType());
                    if (tmpList != null) {
                        appCachePaths.addAll(tmpList);
                    }
                }
            } catch (Exception e) {
                // The fallback list replaces everything merged so far rather than adding to it.
                appCachePaths = SyncManager.getInstance(AppContext.context).readJson(StringDecoder.decode(""), new TypeToken<List<AppCachePath>>() {
                }.getType());
            }

            pkgNames = new HashSet<>();
            // Duplicate package names collapse into one set element, while the list keeps every
            // entry that carries them.
            for (int i = 0; i < appCachePaths.size(); i++) {
                pkgNames.add(appCachePaths.get(i).getPkgName());
            }
        }
    }

    public boolean containsPkg(String pkg) {
        return pkgNames.contains(pkg);
    }

    /**
     * Returns the paths of the first entry whose package matches, or null when none matches;
     * pkgName must not be null because equals is called on it.
     */
    public List<CachePath> getCachePaths(String pkgName) {
        for (int i = 0; i < appCachePaths.size(); i++) {
            if (pkgName.equals(appCachePaths.get(i).getPkgName())) {
                return appCachePaths.get(i).getPaths();
            }
        }
        return null;
    }


    /**
     * 列出asset指定目录下文件名包含关键字的条目
     */
    private List<String> listAssetFiles(Context context, String path) {
        AssetManager assets = context.getAssets();
        String[] files = null;
        try {
            files = assets.list(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        List<String> fileNameList = new ArrayList<>();
        if (files != null) {
            for (String fileName : files) {
                if (fileName.contains(StringDecoder.decode(""))) {
                    fileNameList.add(fileName);
                }
            }
        }
        return fileNameList;
    }
}
