package zw.listener;

import app.event.PackageEvent;

public interface PackageListener {
    void onPackageAdded(PackageEvent event);

    void onPackageReplaced(PackageEvent event);

    void onPackageRemoved(PackageEvent event);
}
