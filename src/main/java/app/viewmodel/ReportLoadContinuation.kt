/*
 * Generates salary data filtered by two strings on the IO dispatcher.
 */
package app.viewmodel

import app.sync.generateSalary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun reportLoad(viewModel: EmployeeViewModel, companyId: Int, userId: Int, reportType: Int, filterA: String, filterB: String) {
    // Shares mutablePayslips with reportPage, so whichever call posts last sets the value.
    viewModel.mutablePayslips.postValue(withContext(Dispatchers.IO) {
        viewModel.repository.generateSalary(companyId, userId, reportType, filterA, filterB)
    })
}
