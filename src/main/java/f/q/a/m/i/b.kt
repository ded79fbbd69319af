package f.q.a.m.i

import java.util.Locale

/** Coins as money: 10000 coins are 1 yuan. */
class b {
    companion object a {
        fun b(coin: Long): String = String.format(Locale.US, "%.2f", coin / 10000.0)
    }
}
