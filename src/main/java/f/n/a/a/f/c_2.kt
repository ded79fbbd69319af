package f.n.a.a.f

import com.kk.keepalive.KeepAliveManager
import com.rallebex.lib.app_proxy.app.AppProxy

/** Starts keeping the app alive, after the main screen starts its core service. */
object c_2 {
    fun a(foreground: Boolean, restart: Boolean) {
        KeepAliveManager.getInstance(AppProxy.getApp()).startKeepAlive(null)
    }
}
