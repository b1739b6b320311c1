/*
 * Mode 0 runs a SyncAndReportCoroutine on the IO dispatcher. Any other mode builds a flow from the
 * owner's repository whose upstream runs on IO, and collects it on the caller's context with an
 * EightWayStateCollector.
 */
package app.viewmodel

import app.sync.SyncAndReportCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class SyncJob(private val owner: EmployeeViewModel, private val mode: Int) {
    suspend operator fun invoke() {
        when (mode) {
            0 -> withContext(Dispatchers.IO,
                SyncAndReportCoroutine(owner.repository))
            else -> flow(androidx.lifecycle.c_2(owner.repository, null, 5))
                .flowOn(Dispatchers.IO)
                .collect(EightWayStateCollector(owner, 3))
        }
    }
}
