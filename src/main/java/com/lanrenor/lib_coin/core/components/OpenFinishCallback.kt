package com.lanrenor.lib_coin.core.components

import com.lanrenor.lib_coin.core.mvp.MvpView

/** A settings screen that closes once its step is done. */
interface OpenFinishCallback : MvpView {
    fun onOpenFinish()
}
