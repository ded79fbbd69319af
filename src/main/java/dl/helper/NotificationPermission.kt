package dl.helper

import android.app.Activity
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.rallebex.lib.app_proxy.app.AppProxy

/** Whether the app may post notifications, and vivo's own "background popup" permission. */
object NotificationPermission {
    @JvmStatic
    fun isEnabled(): Boolean = NotificationManagerCompat.from(AppProxy.getApp()).areNotificationsEnabled()

    @JvmStatic
    fun isVivo(): Boolean = "vivo".equals(Build.MANUFACTURER, ignoreCase = true)

    @JvmStatic
    fun isAboveVersion8(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /**
     * True when nothing more is needed: only vivo from 8.0 keeps the popup permission in its own
     * manager, which tells no app its state, so there the caller must send the user to it
     * (false); the callers go on to their next step themselves.
     */
    @JvmStatic
    fun requestBackgroundPopup(activity: Activity, openNext: () -> Unit = {}): Boolean {
        if (isVivo() && isAboveVersion8()) {
            return false
        }
        return !activity.isFinishing
    }
}
