/*
 * Decides from the application-wide context alone whether this app passes the package check,
 * ignoring any context a caller holds.
 */
package app.notify;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.AppContext;
import com.base.appmgr.AppManager;
import com.app.common.util.PackageUtil;

public abstract class PackageGuard {

    /**
     * 验证包名的有效性。
     */
    protected boolean isValidPackage() {
        // 检查默认包名
        if (AppManager.isEnabled(AppContext.context)) {
            // When AppManager is enabled, the app's own package must equal the default package it
            // reports; otherwise the app's own package must be reported as installed.
            if (!TextUtils.equals(
                    AppContext.context.getPackageName(),
                    AppManager.getDefaultPackage(AppContext.context))) {
                return false;
            }
        } else {
            Context context = AppContext.context;
            if (!PackageUtil.isPackageInstalled(context, context.getPackageName())) {
                return false;
            }
        }

        return true;
    }
}
