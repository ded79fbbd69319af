package zw.scan;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** A scan entry for an installed package, with the size measured for it. */
public class ScanEntry extends ScanItem {
    private long size;
    private String packageName;

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public long getSize() {
        return size;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackage(PackageManager packageManager, String packageName) {
        this.packageName = packageName;
        setName(packageName);
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            setName(String.valueOf(packageManager.getApplicationLabel(info)));
        } catch (PackageManager.NameNotFoundException e) {
        }
    }
}
