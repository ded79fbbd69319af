package com.lanrenor.lib_coin.core.components

import com.lanrenor.lib_coin.core.mvp.Presenter
import dl.helper.NotificationPermission
import dl.net.RequestClient
import java.util.concurrent.Callable

/** Tells the coin server whether notifications are on now, then ends the screen's step. */
class NotificationPresenter : Presenter<OpenFinishCallback>() {
    fun refresh() {
        val enabled = NotificationPermission.isEnabled()
        exec(0, Callable<Any> {
            RequestClient.newRequest().path("/notification/switch").param("enabled", enabled).send()
        }, object : Result<Any> {
            override fun onSuccess(value: Any?) {
                view.onOpenFinish()
            }

            override fun onFail(error: Throwable) {
                view.onOpenFinish()
            }
        })
    }
}
