package com.rallebex.app.crazyvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.lanrenor.lib_coin.tab.TabItemView
import com.rallebex.app.crazyvideo.R
import f.q.a.m.e.c_2

/** The main screen's tab bar: one item a tab of the config; the one in front is selected. */
class MainTabBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val items = LinkedHashMap<String, TabItemView>()

    /** The config's default tab if it is a tab here, else the first tab. */
    var defaultTab: String? = null
        private set

    /** Builds the items of the config's tabs; a tap hands its tab's name on. */
    fun a(config: c_2, onClick: (String?) -> Unit) {
        removeAllViews()
        items.clear()
        for (tab in config.tabs.orEmpty()) {
            val item = TabItemView(context, null)
            item.setTitle(tab.title)
            item.setIcon(R.drawable.res_placeholder)
            item.setOnClickListener { onClick(tab.name) }
            addView(item, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            items[tab.name] = item
        }
        defaultTab = config.defaultTab?.takeIf { items.containsKey(it) } ?: items.keys.firstOrNull()
    }

    /** Whether the bar has this tab. */
    fun a(name: String?): Boolean = items.containsKey(name)

    /** Marks the tab in front. */
    fun a(from: String?, to: String) {
        for ((name, item) in items) item.isSelected = name == to
    }
}
