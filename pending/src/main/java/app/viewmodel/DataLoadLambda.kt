/*
 * Runs one load chosen by branch. Branch 0 loads employee leaves and branch 1 loads employee
 * payments, both for an EmployeeViewModel. Any other value loads sales data for a
 * SalesReportsViewModel. Each load runs upstream on Dispatchers.IO and is collected into a state
 * collector on the caller's context.
 */
package app.viewmodel

import kotlinx.coroutines.flow.flow
import app.sync.loadEmployeeLeaves
import app.sync.LoadEmployeePaymentsCoroutine
import app.sync.SaleLoadContinuation
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

private class DataLoadLambda(

    private val owner: ViewModel,

    private val pageIndex: Int,

    private val forceRefresh: Boolean,

    private val branch: Int,

) {
    suspend fun invoke() {

        // owner is cast to the type that the branch needs, so a mismatched owner and branch throws
        // ClassCastException before any load starts.
        when (branch) {

            0 -> {
                val viewModel = owner as EmployeeViewModel
                // emit forwards each value the repository reports, so the collector sees results
                // as they arrive.
                flow { viewModel.repository.loadEmployeeLeaves(pageIndex, forceRefresh) { emit(it) } }
                    .flowOn(Dispatchers.IO).collect(EightWayStateCollector(viewModel, 2))
            }

            1 -> {
                val viewModel = owner as EmployeeViewModel
                flow { LoadEmployeePaymentsCoroutine(viewModel.repository, pageIndex, forceRefresh)(this) }
                    .flowOn(Dispatchers.IO).collect(EightWayStateCollector(viewModel, 4))
            }

            else -> {
                val viewModel = owner as SalesReportsViewModel
                flow(SaleLoadContinuation(viewModel.salesRepository, forceRefresh, pageIndex))
                    .flowOn(Dispatchers.IO).collect(SalesStateCollector(viewModel, 2))
            }
        }
    }
}
