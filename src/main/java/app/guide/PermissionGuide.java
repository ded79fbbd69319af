package app.guide;

import android.content.Context;

/**
 * The guide over the notification-access settings page. The first commit holds no view or text for
 * it (the caller's toast carries the hint), so it draws nothing.
 */
public class PermissionGuide {

    public static void showGuide(Context context) {
    }
}
