package zw.pkgsize;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;

/** Measures a package's code, data and cache sizes through StorageStatsManager (API 26+). */
public class PackageSizeLoader {
    private final Context context;

    public PackageSizeLoader(Context context) {
        this.context = context;
    }

    public void load(ApplicationInfo appInfo, PackageSizeCallback callback) {
        PackageSizeInfo info = new PackageSizeInfo();
        info.packageName = appInfo.packageName;
        boolean exists = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                StorageStats stats = manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, appInfo.packageName, Process.myUserHandle());
                info.cacheSize = stats.getCacheBytes();
                info.dataSize = stats.getDataBytes();
                info.size = stats.getAppBytes() + stats.getDataBytes();
                exists = true;
            } catch (Exception e) {
            }
        }
        callback.onLoaded(info, exists);
    }
}
