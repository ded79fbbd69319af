package com.rallebex.app.crazyvideo.r

import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider

/** Reports that the main screen came in front. */
object Apvm {
    fun a() {
        AnalyticsProvider.getAnalytics().record("main_page_start")
    }
}
