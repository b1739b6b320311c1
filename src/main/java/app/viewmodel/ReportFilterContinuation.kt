/*
 * Loads attendance calendar data on the IO dispatcher, filtered by two strings and a
 * submitted-for-me flag, then posts it to the notices holder.
 */
package app.viewmodel

import app.sync.loadAttendanceCalendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun reportFilter(viewModel: EmployeeViewModel, companyId: Int, userId: Int, reportType: Int, filterA: String, filterB: String, onlySubmittedForMe: Boolean) {
    viewModel.mutableNotices.postValue(withContext(Dispatchers.IO) {
        viewModel.repository.loadAttendanceCalendar(companyId, userId, reportType, filterA, filterB, onlySubmittedForMe)
    })
}
