/*
 * Finds recently modified package archives under the app's external files and cache directories
 * and tracks which of them have been seen before. refreshCache drives everything: it first loads
 * the installed package names, then walks both directories with collectApkFiles, which drops
 * archives of installed packages and ones outside the time window. It wraps each hit in a
 * CachedFileInfo filled by fillApkInfo. It then compares the scan with the JSON set saved under
 * KEY_CACHED_FILES and writes the unmatched entries to KEY_PENDING_FILES, consulting the
 * TimedEntry store along the way.
 */
package com.privitro;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.storage2.StoreRegistry;
import com.privitro.sdk.TimedEntry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vallelia.cleaner.StringDecoder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ApkCacheCleaner {

    /**
     * Keys in the process store: the first holds the JSON set of entries already known, the second
     * holds the JSON set of entries still pending after the latest refresh.
     */
    public static final String KEY_CACHED_FILES = StringDecoder.decode("");
    public static final String KEY_PENDING_FILES = StringDecoder.decode("");

    /**
     * Snapshot of one archive on disk; Gson writes and reads it by these field names, so renaming
     * a field breaks previously saved JSON.
     */
    public static class CachedFileInfo implements Serializable {
        private String path;
        /**
         * 文件修改时间
         */
        private long lastModified;
        /**
         * 文件大小
         */
        private long length;
        /**
         * 文件中读取应用名称
         */
        private String appLabel;
        /**
         * 文件中读取包名
         */
        private String packageName;
        /**
         * 文件中读取版本号
         */
        private String versionName;

        @Override
        public String toString() {
            return StringDecoder.decode("") + path + "'" +
                    StringDecoder.decode("") + lastModified +
                    StringDecoder.decode("") + length +
                    StringDecoder.decode("") + appLabel + "'" +
                    StringDecoder.decode("") + packageName + "'" +
                    StringDecoder.decode("") + versionName + "'}";
        }

        /**
         * Identity is path, length and lastModified only, so a file rewritten at the same path
         * with a new size or time counts as a new entry, while label, package and version never
         * affect matching.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || CachedFileInfo.class != o.getClass()) {
                return false;
            }
            CachedFileInfo that = (CachedFileInfo) o;
            if (lastModified != that.lastModified || length != that.length || !path.equals(that.path)) {
                return false;
            }
            return true;
        }

        public String getPackageName() {
            return packageName;
        }

        public long getLastModified() {
            return lastModified;
        }

        public String getPath() {
            return path;
        }

        public void setLastModified(long lastModified) {
            this.lastModified = lastModified;
        }
    }

    /**
     * Must run with loadInstalledPackages first (done here) so installed archives are skipped. The
     * TimedEntry supplies both the age window and the store consulted for new entries.
     */
    public static void refreshCache(Context context, TimedEntry timedEntry) {
        System.currentTimeMillis();

        loadInstalledPackages(context);

        File externalDir = context.getExternalFilesDir("");
        File externalCacheDir = context.getExternalCacheDir();

        Set<File> filesApks = new HashSet<>();
        // The timestamp is used as a window length in milliseconds, not as a point in time; see
        // isModifiedWithin.
        collectApkFiles(context, externalDir, timedEntry.getTimestamp(), filesApks);
        Set<File> cacheApks = new HashSet<>();
        collectApkFiles(context, externalCacheDir, timedEntry.getTimestamp(), cacheApks);

        Set<CachedFileInfo> all = new HashSet<>();
        Set<CachedFileInfo> newAll = new HashSet<>();

        for (File file : filesApks) {
            CachedFileInfo cachedFileInfo = new CachedFileInfo();
            // If the archive cannot be parsed, the label, package and version stay null, but the
            // entry is still recorded by path, size and time.
            fillApkInfo(file, context, cachedFileInfo);
            cachedFileInfo.path = file.getPath();
            cachedFileInfo.length = file.length();
            cachedFileInfo.lastModified = file.lastModified();
            all.add(cachedFileInfo);
        }
        for (File file : cacheApks) {
            CachedFileInfo cachedFileInfo = new CachedFileInfo();
            fillApkInfo(file, context, cachedFileInfo);
            cachedFileInfo.path = file.getPath();
            cachedFileInfo.length = file.length();
            cachedFileInfo.lastModified = file.lastModified();
            all.add(cachedFileInfo);
        }
        Gson gson = new GsonBuilder().create();
        // An empty default marks the first run and sends control to the else branch below;
        // malformed JSON throws and lands in the catch.
        String preJson = StoreRegistry.getProcessStore().getString(KEY_CACHED_FILES, "");
        try {
            if (!preJson.isEmpty()) {
                Set<CachedFileInfo> cachedFileInfoSet = gson.fromJson(preJson,
                        new TypeToken<Set<CachedFileInfo>>(){}.getType());
                // newAll ends up holding the scanned entries that match nothing saved before.
                for (CachedFileInfo cachedFileInfo : all) {
                    if (!containsEntry(cachedFileInfo, cachedFileInfoSet)) {
                        newAll.add(cachedFileInfo);
                    }
                }
                if (!newAll.isEmpty()) {
                    // Queried before filterItems, so the answer reflects the full candidate set.
                    boolean setReportState = timedEntry.getStore().containsAll(newAll);
                    Set<CachedFileInfo> entries = timedEntry.getStore().filterItems(newAll);
                    // Returned entries are accepted only if every one came from newAll; they then
                    // move from pending into the known set, which is saved again.
                    if (entries != null && !entries.isEmpty() && newAll.containsAll(entries)) {
                        newAll.removeAll(entries);
                        cachedFileInfoSet.addAll(entries);
                        String json = gson.toJson(cachedFileInfoSet);
                        StoreRegistry.getProcessStore().putString(KEY_CACHED_FILES, json);
                    }
                    // When the store reports holding all new entries, the known list is
                    // overwritten with the whole current scan, replacing what was saved a moment
                    // earlier.
                    if (setReportState) {
                        String json = gson.toJson(all);
                        StoreRegistry.getProcessStore().putString(KEY_CACHED_FILES, json);
                    }
                    String newJson = gson.toJson(newAll);
                    StoreRegistry.getProcessStore().putString(KEY_PENDING_FILES, newJson);
                } else {
                    // Nothing new was found, so the store is cleared and the pending key keeps its
                    // previous value.
                    timedEntry.getStore().clear();
                }
            } else {
                // First-run path: every scanned entry starts as pending.
                if (!all.isEmpty()) {
                    newAll.addAll(all);
                    boolean setReportState = timedEntry.getStore().containsAll(all);
                    Set<CachedFileInfo> entries = timedEntry.getStore().filterItems(all);
                    if (entries != null && !entries.isEmpty() && all.containsAll(entries)) {
                        newAll.removeAll(entries);
                        // The known set here is built only from the accepted entries, since
                        // nothing was saved before.
                        Set<Object> entrySet = new HashSet<>();
                        entrySet.addAll(entries);
                        String json = gson.toJson(entrySet);
                        StoreRegistry.getProcessStore().putString(KEY_CACHED_FILES, json);
                    }
                    if (setReportState) {
                        String json = gson.toJson(all);
                        StoreRegistry.getProcessStore().putString(KEY_CACHED_FILES, json);
                    }
                    String newJson = gson.toJson(newAll);
                    StoreRegistry.getProcessStore().putString(KEY_PENDING_FILES, newJson);
                } else {
                    timedEntry.getStore().clear();
                }
            }
        } catch (Exception e) {
            // Any failure above, including a JSON parse error, passes the exception message to the
            // store's remove.
            timedEntry.getStore().remove(e.getMessage());
        }

    }

    /**
     * Linear scan using equals, so matching does not depend on hash codes.
     */
    public static boolean containsEntry(CachedFileInfo cachedFileInfo, Set<CachedFileInfo> cachedFileInfoSet) {
        if (cachedFileInfoSet.size() == 0) {
            return false;
        }
        for (CachedFileInfo fileInfo : cachedFileInfoSet) {
            if (fileInfo.equals(cachedFileInfo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recursive walk that adds matches to apkFiles and returns that same set, so callers may
     * ignore the return value.
     */
    public static Set<File> collectApkFiles(Context context, File file, long timedEntry,
                                            Set<File> apkFiles) {
        if (file == null || !file.exists()) {
            return apkFiles;
        }
        // listFiles yields null for a plain file, or for a directory that cannot be listed; both
        // go to the else branch, where only real files pass isFile.
        File[] array = file.listFiles();
        if (file.isDirectory() && array != null) {
            for (File subFile : array) {
                collectApkFiles(context, subFile, timedEntry, apkFiles);
            }
        } else {
            if (file.isFile()) {
                String fileName = file.getName();
                if (fileName.endsWith(StringDecoder.decode(""))) {
                    // The installed check parses the archive before the cheaper age test runs.
                    boolean installFile = isInstalledPackageApk(context,file.getPath());
                    if(installFile) {
                        // Skip archives of packages that are already installed
                        return apkFiles;
                    }
                    boolean modified = isModifiedWithin(timedEntry, file.lastModified());
                    if (modified) {
                        apkFiles.add(file);
                    }
                }
            }
        }
        return apkFiles;
    }

    /**
     * Shared across calls and never cleared here, so names only accumulate; isInstalledPackageApk
     * sees an empty set until loadInstalledPackages has run.
     */
    private static Set<String> installedPackages = new HashSet<>();

    public static void loadInstalledPackages(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Failures are swallowed, leaving the set as it was, so every archive may then count
            // as not installed.
            List<PackageInfo> allPackages = pm.getInstalledPackages(0);
            for (PackageInfo packageInfo : allPackages) {
                installedPackages.add(packageInfo.packageName);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Example: now = 10000, lastModified = 4000, window = 5000 gives 6000 < 5000, false, so the
     * file is excluded; a future lastModified gives a negative difference and is always included.
     */
    public static boolean isModifiedWithin(long timedEntry, long lastModified) {
        return System.currentTimeMillis() - lastModified < timedEntry;
    }

    public static boolean isInstalledPackageApk(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            // Unreadable or non-package files yield null and count as not installed.
            PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                String pkg = packageInfo.applicationInfo.packageName;
                if (installedPackages.contains(pkg)) {
                    return true;
                }
            }
        } catch (Exception e) {}
        return false;
    }

    /**
     * 文件中获取附加信息
     */
    public static void fillApkInfo(File file, Context context, CachedFileInfo cachedFileInfo) {
        String archiveFilePath = file.getPath();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                String name = pm.getApplicationLabel(appInfo).toString();
                /* 获得应用程序的Package */
                String packageName = appInfo.packageName;
                /* 获得应用程序的版本 */
                String version = packageInfo.versionName;
                cachedFileInfo.appLabel = name;
                cachedFileInfo.packageName = packageName;
                cachedFileInfo.versionName = version;
            }
        } catch (Exception e) {
        }
    }
}
