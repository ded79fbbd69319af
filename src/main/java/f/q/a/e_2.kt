package f.q.a

import com.privitro.sdk.PriviTroConstant

/** The main screen's ad ids. */
class e_2 private constructor() {
    class Ids {
        /** The interstitial shown when a page asks for one. */
        fun d(): String = PriviTroConstant.COIN_PAGE_INTER_INTERSTITIAL_PLACEMENT

        /** The interstitial shown on a tab change. */
        fun j(): String = PriviTroConstant.INTERSTITIAL_PLACMENT
    }

    private val ids = Ids()

    fun a(): Ids = ids

    companion object e {
        private val instance = e_2()

        fun a(): e_2 = instance
    }
}
