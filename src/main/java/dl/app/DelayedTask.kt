package dl.app

import android.os.Handler
import android.os.Looper

/** Runs a task on the main thread after a delay. */
class DelayedTask {
    companion object {
        private val main = Handler(Looper.getMainLooper())

        fun post(delayMillis: Long, task: () -> Unit) {
            main.postDelayed({ task() }, delayMillis)
        }
    }
}
