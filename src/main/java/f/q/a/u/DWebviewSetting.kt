package f.q.a.u

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView

/** The in-app browser's web settings: script, storage and wide pages on. */
class DWebviewSetting private constructor(private val context: Context) {

    fun attach(webView: WebView) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.databaseEnabled = true
        settings.userAgentString = settings.userAgentString + " " + context.packageName
    }

    companion object {
        fun with(context: Context): DWebviewSetting = DWebviewSetting(context)
    }
}
