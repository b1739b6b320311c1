/*
 * Runs DeleteLeaveContinuation on IO with the start page, page count and refresh flag, then stores
 * its result in the owner's timesheet state.
 */
package app.viewmodel

import app.sync.DeleteLeaveContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SummaryLoadJob(private val owner: EmployeeViewModel, private val startPage: Int, private val pageCount: Int, private val refresh: Boolean) {
    suspend operator fun invoke() {
        owner.mutableTimesheet.value =
            withContext(Dispatchers.IO) {
                DeleteLeaveContinuation(owner.repository, startPage, pageCount, refresh)(this) }
    }
}
