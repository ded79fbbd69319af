/*
 * Tab page with a light status bar, whose text_layout view opens BrowserInputActivity when tapped.
 */
package com.rallebex.app.crazyvideo.browser

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.rallebex.app.crazyvideo.R
import com.lanrenor.lib_coin.tab.TabChildFragment
import f.q.a.m.d.TabEvents

class TabHomeFragment : TabChildFragment(R.layout.fragment_home) {
    override fun lightStatusBarTheme(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is set by the time onViewCreated runs.
        this.view!!.findViewById<TextView>(R.id.text_layout).setOnClickListener {
            TabEvents
            startActivity(Intent(context, BrowserInputActivity::class.java))
        }
    }
}
