package com.lanrenor.lib_coin

import android.content.Intent
import android.net.Uri
import com.rallebex.app.crazyvideo.MainActivity
import com.rallebex.app.crazyvideo.browser.BrowserActivity
import com.rallebex.lib.app_proxy.app.AppProxy
import dl.net.RequestClient
import java.io.IOException

/**
 * Opens the coin app's links: web pages in the in-app browser, and its own links
 * (appscheme://m.vendor.example/main?page=<tab>) as a tab of the main screen.
 */
class CoinNavigator private constructor() {

    /** Answers whether the link was taken. */
    fun navigate(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val uri = Uri.parse(url)
        return when {
            uri.scheme == "http" || uri.scheme == "https" -> {
                open(url)
                true
            }
            uri.scheme == SCHEME && uri.path == "/main" -> {
                val app = AppProxy.getApp()
                app.startActivity(Intent(app, MainActivity::class.java)
                    .putExtra("page", uri.getQueryParameter("page"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                true
            }
            else -> false
        }
    }

    /** The link of a main screen tab. */
    fun tabUrl(tab: String): String = "$SCHEME://$HOST/main?page=$tab"

    /** Opens a page in the in-app browser; the app's own links go to their tab. */
    fun open(url: String?) {
        if (url.isNullOrEmpty() || Uri.parse(url).scheme == SCHEME && navigate(url)) return
        val app = AppProxy.getApp()
        app.startActivity(Intent(app, BrowserActivity::class.java)
            .putExtra(BrowserActivity.EXTRA_URL, url)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun openPrivacyPolicy() = openPage("privacy")

    fun openServiceTerms() = openPage("terms")

    fun openUserAgreement() = openPage("agreement")

    private fun openPage(name: String) {
        try {
            open(RequestClient.url("/page/$name"))
        } catch (e: IOException) {
            app.device.AppLogger.error("CoinNavigator", name, e)
        }
    }

    companion object {
        private const val SCHEME = "appscheme"
        private const val HOST = "m.vendor.example"

        val instance = CoinNavigator()
    }
}
