package com.rallebex.app.crazyvideo.launch

import android.os.Bundle
import com.lanrenor.lib_coin.core.mvp.AbsMvpActivity

/** A launch screen: its layout runs under the status bar, as a splash ad needs. */
abstract class AbsSplashActivity(layoutResId: Int) : AbsMvpActivity(layoutResId) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        expandActivity(EXPAND_STATUS_BAR)
    }
}
