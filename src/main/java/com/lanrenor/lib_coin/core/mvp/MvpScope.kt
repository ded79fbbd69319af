package com.lanrenor.lib_coin.core.mvp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Background work of the coin screens, on the IO dispatcher; a failing job leaves the others. */
object MvpScope {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = launch(block)
}
