/*
 * Turns the first group of scan results into APK file beans. Each item's first path is parsed as a
 * package archive through the application's PackageManager, and its label, icon, package name and
 * version are read from it. Only archives that lack a package name or were last modified 30 or
 * more days ago are returned. Items with null or empty paths are skipped, and a null item stops
 * the run with an exception.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.app.common.util.TimeUtils;
import com.app.common.util.StringUtils;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.ralvanix.bean.junkclean.ApkFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import zw.scan.ApkScanItem;
import zw.scan.ScanGroup;
import zw.scan.ScanItem;

public final class ApkFileLoader {
    public static final ApkFileLoader INSTANCE = new ApkFileLoader();


    private ApkFileLoader() {
    }

    /**
     * Returns an empty list for null or empty input. Groups after the first are ignored, and every
     * item is cast to ApkScanItem.
     */
    public final ArrayList<ApkFileBean> loadApkFiles(List<? extends ScanGroup> data) {
        ArrayList<ApkFileBean> apkFileBeans = new ArrayList<>();
        if (data != null) {
            if (!data.isEmpty()) {
                List<ScanItem> items = (data.get(0)).getItems();
                if (items != null) {
                    if (items.size() == 0) return apkFileBeans;

                    Iterator<ScanItem> iterator = items.iterator();

                    while (iterator.hasNext()) {
                        ScanItem scanItem = iterator.next();
                        if (scanItem == null) {
                            throw new NullPointerException(StringDecoder.decode(""));
                        }

                        ApkScanItem apkScanItem = (ApkScanItem) scanItem;
                        List<String> headPath = apkScanItem.getPaths();
                        if (headPath != null) {
                            if (headPath.size() <= 0) {
                                continue;
                            }

                            PackageManager pm = AppProxy.getApplication().getPackageManager();
                            // Parses the archive without installing it; a null result means the
                            // file could not be read as a package, and every field derived from it
                            // stays null.
                            PackageInfo pkgInfo = pm.getPackageArchiveInfo((String) headPath.get(0), 1);
                            ApplicationInfo appInfo = pkgInfo == null ? null : pkgInfo.applicationInfo;

                            // Pointing both source directories at the archive lets loadLabel and
                            // loadIcon below read the archive's own resources.
                            if (appInfo != null) {
                                appInfo.sourceDir = (String) headPath.get(0);
                            }

                            if (appInfo != null) {
                                appInfo.publicSourceDir = (String) headPath.get(0);
                            }

                            ApkFileBean apkFileBean = new ApkFileBean();
                            // String.valueOf on a null label yields the text "null" rather than a
                            // null name.
                            apkFileBean.setAppName(String.valueOf(appInfo == null ? null : appInfo.loadLabel(AppProxy.getApplication().getPackageManager())));
                            apkFileBean.setPath(scanItem.getPath());
                            apkFileBean.setIcon(appInfo == null ? null : appInfo.loadIcon(AppProxy.getApplication().getPackageManager()));
                            apkFileBean.setFilePath((String) apkScanItem.getPaths().get(0));
                            apkFileBean.setPackageName(appInfo == null ? null : appInfo.packageName);
                            apkFileBean.setVersionName(pkgInfo == null ? null : pkgInfo.versionName);


                            apkFileBean.setModifiedTime(TimeUtils.format(new File(headPath.get(0)).lastModified()));


                            // File.lastModified gives 0 for a missing file, so such a file counts
                            // as outdated.
                            long modifyTime = new File(headPath.get(0)).lastModified();
                            long nowTime = System.currentTimeMillis();

                            String pkgName;
                            // Skip valid APKs modified within the last 30 days
                            if (!(!StringUtils.isEmpty(appInfo == null ? null : appInfo.packageName) &&
                                    nowTime - modifyTime < (long) 30 * 24 * 60 * 60 * 1000L)) {
                                // A bean is kept only if it is invalid or outdated. With 30 days =
                                // 2,592,000,000 ms, an APK with a package name modified 40 days
                                // ago is kept as outdated, one modified 10 days ago is skipped,
                                // and one with no package name is kept as invalid at any age.
                                pkgName = appInfo == null ? null : appInfo.packageName;

                                if (StringUtils.isEmpty(pkgName)) {
                                    apkFileBean.setInvalid(true);
                                }

                                if (nowTime - modifyTime >= (long) 30 * 24 * 60 * 60 * 1000L) {
                                    apkFileBean.setOutdated(true);
                                }

                                apkFileBeans.add(apkFileBean);
                            }
                        }
                    }
                }
            }
        }

        return apkFileBeans;
    }
}
