/*
 * Looks up an app's display label through PackageManager and memoizes it in a static map that
 * every caller shares for as long as the class stays loaded.
 */
package zw.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class PackageLabelCache {

    private static final Map<String, String> labelCache = new HashMap<>();

    public static String getAppLabel(PackageManager packageManager, String packageName) {
        if (labelCache.containsKey(packageName)) {
            return labelCache.get(packageName);
        } else {
            try {
                PackageInfo info = packageManager.getPackageInfo(packageName, 0);
                String label = info.applicationInfo.loadLabel(packageManager).toString();
                labelCache.put(info.packageName, label);
                return label;
            } catch (PackageManager.NameNotFoundException e) {
                // Unknown packages fall back to the raw name and are never cached, so each repeat
                // call queries PackageManager again.
                return packageName;
            }
        }
    }
}
