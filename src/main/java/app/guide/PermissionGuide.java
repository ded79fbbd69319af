package app.guide;

import android.content.Context;

import com.lanrenor.lib_coin.core.components.ToastPermActivity;

/**
 * The guide over the notification-access settings page: ToastPermActivity, started from the
 * application context, shows the app's name beside an animated switch, as that page lists it.
 */
public class PermissionGuide {

    public static void showGuide(Context context) {
        ToastPermActivity.Companion.start(null);
    }
}
