package com.rallebex.app.crazyvideo.browser

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.lanrenor.lib_coin.core.mvp.AbsMvpActivity
import com.rallebex.app.crazyvideo.R

/** The home tab's address box: the address typed opens in the in-app browser (https when it names no scheme). */
class BrowserInputActivity : AbsMvpActivity(R.layout.activity_browser_input) {
    override fun light(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = findViewById<EditText>(R.id.input)
        findViewById<TextView>(R.id.go).setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                BrowserActivity.start(this, toUrl(text))
                finish()
            }
        }
    }

    companion object {
        fun toUrl(text: String): String = if (text.contains("://")) text else "https://$text"
    }
}
