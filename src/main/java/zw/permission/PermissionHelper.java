package zw.permission;

import android.content.Context;

/**
 * Asks for the permissions the lock-screen page needs.
 */
public class PermissionHelper {

    public static void request(Context context) {
    }
}
