package f.q.a.m.b

/** An interstitial for a page: a() whether it is to be loaded now, b() the page's tag. */
class e_2(private val load: Boolean, private val tag: String) {
    fun a(): Boolean = load

    fun b(): String = tag

    override fun toString(): String = "e_2($load, $tag)"
}

/** Asks the core service to update; the main screen posts it at most once a minute. */
class c_2(val type: Int)
