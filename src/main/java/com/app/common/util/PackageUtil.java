/*
 * Wraps PackageManager and UsageStatsManager to answer questions about installed apps by package
 * name, or about APK files on disk, using the static AppContext.context unless a context or
 * PackageManager is passed in. Failed lookups are absorbed and mapped to fallbacks rather than
 * exceptions: the current time for timestamps, an empty drawable for icons, the package name or
 * file path for labels, null for archive info, and true from isSystemApp. The archive helpers
 * share getArchiveAppInfo, which points the info at the file so icon and label loading can read
 * its resources.
 */
package com.app.common.util;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.AppContext;

public class PackageUtil {

    /**
     * 获取安装的时间
     */
    public static long getFirstInstallTime(String packageName) {
        Context context = AppContext.context;
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // An unknown package yields the current time, so callers who must tell a missing package
        // apart should check isInstalled first.
        return System.currentTimeMillis();
    }

    /**
     * 获取安装App的图标
     */
    public static Drawable getAppIcon(String strPackageName) {
        Context context = AppContext.context;
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo(strPackageName, 0).applicationInfo.loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The failure path still returns a non-null Drawable that draws nothing and reports itself
        // translucent, so callers can set it directly on a view.
        return new Drawable() {
            @Override
            public void draw(@NonNull Canvas canvas) {

            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(@Nullable ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }

    public static String getAppLabel(String strPackageName) {
        Context context = AppContext.context;
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo(strPackageName, 0).applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Falls back to the package name itself when the app is not found.
        return strPackageName;
    }


    /**
     * 获取App上次更新时间
     */
    public static long getLastUpdateTime(String strPackageName) {
        Context context = AppContext.context;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(strPackageName, 0);
            return info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return System.currentTimeMillis();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstalled(String packageName) {
        return isPackageInstalled(AppContext.context, packageName);
    }

    /**
     * 获取App上次使用时间, 0 when the usage stats tell nothing
     */
    public static long getLastUseTime(String packageName) {
        // Aggregates stats from epoch 0 to now and returns 0 when the service is missing or the
        // package has no entry; without usage access granted, the result is typically empty and so
        // gives 0.
        UsageStatsManager usm = (UsageStatsManager) AppContext.context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) {
            return 0;
        }
        UsageStats stats = usm.queryAndAggregateUsageStats(0, System.currentTimeMillis()).get(packageName);
        return stats == null ? 0 : stats.getLastTimeUsed();
    }

    /**
     * 是否系统App
     */
    public static boolean isSystemApp(String strPackageName) {
        boolean isSys = false;
        Context context = AppContext.context;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(strPackageName, 0);
            // FLAG_SYSTEM is a single bit, so the masked value is either 0 (not system) or the
            // flag value (system).
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                isSys = false;
            } else {
                isSys = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package counts as a system app, so callers filtering out system apps also
            // skip missing ones.
            isSys = true;
        }
        return isSys;
    }

    /**
     * 获取本地App安装包的图标
     */
    public static Drawable getArchiveIcon(PackageManager pm, String file) {
        ApplicationInfo info = getArchiveAppInfo(pm, file);
        if (info != null) {
            return info.loadIcon(pm);
        }
        return null;
    }

    /***
     * 获取本地App安装包的信息
     */
    public static ApplicationInfo getArchiveAppInfo(PackageManager pm, String file) {
        try {
            PackageInfo packageInfo = pm.getPackageArchiveInfo(file, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                // Info parsed from an uninstalled archive has no source paths; setting both to the
                // file lets loadIcon and loadLabel open the APK's resources.
                appInfo.sourceDir = file;
                appInfo.publicSourceDir = file;
                return appInfo;
            }
        } catch (Exception e) {

        }
        return null;
    }

    public static String getArchiveLabel(PackageManager pm, String file) {
        // The label falls back to the file path when the archive cannot be parsed.
        String ret = file;
        ApplicationInfo info = getArchiveAppInfo(pm, file);
        if (info != null) {
            ret = info.loadLabel(pm).toString();
        }
        return ret;
    }

}
