package f.q.a.k

import f.q.a.k.l.c_2

/** What the user still has to take, from the last account summary; it decides the exit dialog. */
class d_2 {
    companion object d {
        @Volatile
        var summary: c_2? = null

        /** The new user's big reward is not taken yet. */
        fun a(): Boolean? = summary?.newUserReward

        /** There is cash to withdraw. */
        fun b(): Boolean? = summary?.let { it.cash > 0 }

        /** Coins not collected yet. */
        fun c(): Long? = summary?.coin
    }
}
