package f.q.a.m.e

/** Whether the launch must have its permissions (the config's force_permission). */
class PermissionStore private constructor() {
    fun isForcePermission(): Boolean = c_2.d().forcePermission

    companion object {
        private val instance = PermissionStore()

        fun get(): PermissionStore = instance
    }
}
