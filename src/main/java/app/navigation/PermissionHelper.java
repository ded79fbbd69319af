/*
 * Wraps runtime permission checks and requests around the EasyPermissions library, plus checks for
 * usage access, notification access and location providers. The request methods differ only in
 * logging: two scan the requested names and log one analytics event before asking, while
 * requestPermissions asks directly. All three ask through the library helper's
 * directRequestPermissions, a restricted API, hence the lint suppression.
 */
package app.navigation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Process;
import android.widget.Toast;

import com.app.common.util.DeviceUtils;
import com.vallelia.cleaner.StringDecoder;

import app.analytics.AppContext;
import app.analytics.Logger;
import app.guide.PermissionGuide;
import pub.devrel.easypermissions.EasyPermissions;

public class PermissionHelper {
    /**
     * Each array is built from decoded strings once, during class initialisation.
     */
    public static final String[] permissionPair = {StringDecoder.decode(""), StringDecoder.decode("")};
    public static final String[] singlePermission = {StringDecoder.decode("")};
    public static final String[] permissionTriple = {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
    public static final String[] secondPermissionPair = {StringDecoder.decode(""), StringDecoder.decode("")};

    @SuppressLint("RestrictedApi")
    public static void requestPermissionsLogged(Activity activity, String from, int requestCode, String[] perms) {
        // The loop breaks on the first name matching either decoded constant, so at most one event
        // is logged even if both are present.
        for (int i = 0; i < perms.length; i++) {
            if (perms[i].equals(StringDecoder.decode("")) || perms[i].equals(StringDecoder.decode(""))) {
                Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            }
        }
        pub.devrel.easypermissions.helper.PermissionHelper.newInstance(activity).directRequestPermissions(requestCode, perms);
    }

    /**
     * 检查权限是否已授予
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // A null context yields false instead of throwing.
        if (context != null) {
            return EasyPermissions.hasPermissions(context, permissions);
        }
        return false;
    }

    /**
     * Whether usage access (the app manager's usage stats) is still to be given
     */
    public static boolean hasPermissions(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // True for any mode other than MODE_ALLOWED, for example MODE_IGNORED or MODE_DEFAULT, so
        // true means usage access still has to be granted.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                != AppOpsManager.MODE_ALLOWED;
    }

    @SuppressLint("RestrictedApi")
    public static void requestPermissionsLoggedOnce(Activity activity, String from, int requestCode, String[] perms) {
        // Same scan as requestPermissionsLogged, but the event is logged with a single decoded
        // argument.
        for (int i = 0; i < perms.length; i++) {
            if (perms[i].equals(StringDecoder.decode("")) || perms[i].equals(StringDecoder.decode(""))) {
                Logger.logEvent(StringDecoder.decode(""));
                break;
            }
        }
        pub.devrel.easypermissions.helper.PermissionHelper.newInstance(activity).directRequestPermissions(requestCode, perms);
    }

    @SuppressLint("RestrictedApi")
    public static void requestPermissions(Activity activity, int requestCode, String[] perms) {
        pub.devrel.easypermissions.helper.PermissionHelper.newInstance(activity).directRequestPermissions(requestCode, perms);
    }

    public static boolean shouldGuideNotificationAccess(Context context) {
        // Before Android O this is always false, whatever the access state.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !DeviceUtils.isNotificationAccessEnabled(context);
    }

    public static void startGuideForResult(Activity activity) {
        // Starts a decoded action for result with request code 0x67 (103), then shows a short
        // toast and the PermissionGuide using the application context instead of the activity.
        Intent intent = new Intent(StringDecoder.decode(""));
        activity.startActivityForResult(intent, 0x67);
        Toast.makeText(AppContext.context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        PermissionGuide.showGuide(AppContext.context);
    }

    public static boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) AppContext.context.getSystemService(StringDecoder.decode(""));
        boolean isServiceEnable = locationManager.isProviderEnabled(StringDecoder.decode(""));
        boolean isNetworkLocationEnable = locationManager.isProviderEnabled(StringDecoder.decode(""));

        // Either of the two decoded providers being enabled is enough; only both off gives false.
        if ((isServiceEnable || isNetworkLocationEnable)) {
            return true;
        }
        return false;
    }
}
