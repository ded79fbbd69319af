package f.q.a.t.e

import android.os.SystemClock

/** Times how long a video tab stays in front: n() when one comes in front, i() when it leaves. */
class e_2 {
    companion object l_3 {
        private var since = 0L
        private var total = 0L

        fun n() {
            if (since == 0L) since = SystemClock.elapsedRealtime()
        }

        fun i() {
            if (since != 0L) total += SystemClock.elapsedRealtime() - since
            since = 0L
        }

        /** Milliseconds a video tab was in front. */
        fun played(): Long = total + if (since == 0L) 0 else SystemClock.elapsedRealtime() - since
    }
}
