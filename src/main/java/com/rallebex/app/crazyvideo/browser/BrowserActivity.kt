/*
 * Shows the page named by the EXTRA_URL extra in a DWebview, keeping http and https links inside
 * the view and passing links with any other scheme to the system through ACTION_VIEW. The start
 * companion builds the intent that carries the URL. Back steps through the web history before it
 * closes the activity.
 */
package com.rallebex.app.crazyvideo.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.rallebex.app.crazyvideo.R
import com.lanrenor.lib_coin.core.mvp.AbsMvpActivity
import com.lanrenor.lib_coin.widget.DWebview
import app.device.AppLogger
import f.q.a.u.DWebviewSetting

class BrowserActivity : AbsMvpActivity(R.layout.activity_browser) {
    override fun light(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These settings are applied before the layout algorithm and the clients are assigned, so
        // the later assignments are the ones left on the view.
        DWebviewSetting.with(applicationContext).attach(findViewById(R.id.web_view))
        findViewById<DWebview>(R.id.web_view).settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            findViewById<DWebview>(R.id.web_view).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                // A link like "tel:123" has the scheme "tel" and goes to the else branch, as does
                // a URL with no scheme.
                return if (uri.getScheme() == "http" || uri.getScheme() == "https") {
                    AppLogger.debug("kitt", uri.toString())
                    false
                } else {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                        AppLogger.debug("kitt", uri.toString())
                    } catch (e: Exception) {
                        AppLogger.debug("kitt", uri.toString())
                        AppLogger.error("kitt", "", e)
                    }
                    true
                }
            }
        }

        findViewById<DWebview>(R.id.web_view).webChromeClient  = WebChromeClient()
        // A missing extra gives null, which is passed unchanged to loadUrl.
        var str  = intent.getStringExtra(EXTRA_URL)
        AppLogger.debug("kitt","$str")
        findViewById<DWebview>(R.id.web_view).loadUrl(str)
    }

    companion object {
        const val EXTRA_URL = "extra"
        fun start(context:Context,uri:String) {
            val intent = Intent(context,BrowserActivity::class.java)
            intent.putExtra(EXTRA_URL,uri)
            context.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        if(findViewById<DWebview?>(R.id.web_view)?.canGoBack() == true) {
            findViewById<DWebview?>(R.id.web_view)?.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
