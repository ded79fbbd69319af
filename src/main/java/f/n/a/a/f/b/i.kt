package f.n.a.a.f.b

import app.storage2.StoreRegistry

/** Notes when the main screen last came in front. */
object i {
    fun b() {
        StoreRegistry.getProcessStore().put("last_foreground_time", System.currentTimeMillis())
    }
}
