package f.q.a

import com.lanrenor.lib_coin.UserSession
import f.q.a.m.e.c_2

/** The main screen's switches, from the config and the session. */
class j_2 {
    companion object f_4 {
        /** The new user's red package is offered at start. */
        fun j(): Boolean = c_2.d().redPackage

        /** The feeds tab counts as a video tab. */
        fun k(): Boolean = c_2.d().feedsVideo

        /** Logged in: the new-user login dialog is not offered. */
        fun l(): Boolean = UserSession.isLoggedIn()
    }
}
