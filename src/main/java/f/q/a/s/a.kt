package f.q.a.s

import android.os.SystemClock
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.lanrenor.lib_coin.tab.TabChildFragment
import com.rallebex.app.crazyvideo.widget.MainTabBar

/**
 * The main screen's tabs: shows the fragment of a tab in the content view (made on first show,
 * hidden and paused when another tab comes), tells the fragments whence and whither they change,
 * and tells the listener each change with its theme.
 */
class a(private val fm: FragmentManager, private val bar: MainTabBar, private val content: ViewGroup, vararg tabs: b) {

    /** A tab: its name in the config and its fragment's class. */
    class b(val name: String, val clazz: Class<out TabChildFragment>)

    /** Told of each tab change: status bar theme, the change (from, to, ms on the old tab), tab bar theme. */
    abstract class c_2 {
        abstract fun a(s: Boolean)
        abstract fun a(icon: String?, s: String, l: Long)
        abstract fun a(isLight: Boolean?)
    }

    private val tabs = tabs.associateBy { it.name }
    private var current: String? = null
    private var since = 0L
    private var listener: c_2? = null

    /** The tab in front. */
    fun a(): String? = current

    fun a(listener: c_2) {
        this.listener = listener
    }

    /** Brings a tab in front; a name with no fragment is ignored. */
    fun a(name: String) {
        val tab = tabs[name] ?: return
        if (name == current) return
        val from = current
        val transaction = fm.beginTransaction()
        val old = from?.let { fm.findFragmentByTag(it) as TabChildFragment? }
        if (old != null) {
            old.onTabChangeHide(name)
            transaction.hide(old).setMaxLifecycle(old, Lifecycle.State.STARTED)
        }
        var fragment = fm.findFragmentByTag(name) as TabChildFragment?
        if (fragment == null) {
            fragment = tab.clazz.newInstance()
            transaction.add(content.id, fragment, name)
        } else {
            transaction.show(fragment)
        }
        fragment!!.onTabChangeShow(from)
        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNowAllowingStateLoss()
        val now = SystemClock.elapsedRealtime()
        val stayed = if (from == null) 0L else now - since
        current = name
        since = now
        listener?.let {
            it.a(fragment.lightStatusBarTheme())
            it.a(from, name, stayed)
            it.a(fragment.lightTabTheme())
        }
    }

    /** Lets the tab in front take the back key; true when it did. */
    fun b(): Boolean = (current?.let { fm.findFragmentByTag(it) } as TabChildFragment?)?.onBackPress() == true
}
