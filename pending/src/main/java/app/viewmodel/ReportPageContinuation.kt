/*
 * Runs the repository's pie salary generation on the IO dispatcher and posts the result to the
 * payslip holder.
 */
package app.viewmodel

import app.sync.generatePieSalary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun reportPage(viewModel: EmployeeViewModel, companyId: Int, userId: Int, reportType: Int) {
    viewModel.mutablePayslips.postValue(withContext(Dispatchers.IO) {
        viewModel.repository.generatePieSalary(companyId, userId, reportType)
    })
}
