package app.viewmodel

import app.sync.GenerateSalaryContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the salary report load on the IO dispatcher and posts the result to the payslips LiveData,
 * which is safe from any thread.
 */
internal suspend fun reportLoad(viewModel: EmployeeViewModel, companyId: Int, userId: Int, reportType: Int, filterA: String, filterB: String) {
    viewModel.mutablePayslips.postValue(withContext(Dispatchers.IO,
        GenerateSalaryContinuation(viewModel.repository, companyId, userId, reportType, filterA, filterB, null)
    ))
}
