/*
 * Loads data for an id, year and month, choosing the work by the owner's runtime type. An
 * EmployeeViewModel gets piece entries written into mutableLeaveList. Any other owner is cast to
 * LedgerViewModel and gets retailer payments through a state collector.
 */
package app.viewmodel

import kotlinx.coroutines.flow.flow
import app.sync.PieceEntriesLoader
import app.sync.RetailerPaymentsLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

private class RetryLoadLambda(

    private val owner: Any,

    private val id: Int,

    private val year: Int,

    private val month: Int,

    private val forceRefresh: Boolean,

    private val input: String? = null,

) {
    suspend fun invoke(): Any? {

        if (owner is EmployeeViewModel) {

            val viewModel = owner as EmployeeViewModel
            val load = PieceEntriesLoader(viewModel.repository, id, year, month, forceRefresh)
            // The load runs on Dispatchers.IO, and the result is assigned back on the caller's
            // context.
            viewModel.mutableLeaveList.value = withContext(Dispatchers.IO) { load.invoke() }
            return Unit
        }

        val viewModel = owner as LedgerViewModel
        try {
            flow(RetailerPaymentsLoader(viewModel.repository, id, year, month, forceRefresh))
                .flowOn(Dispatchers.IO).collect(ThreeWayStateCollector(viewModel, 1))
        } finally {
            // This runs on success, failure or cancellation, and clears ledgerKey only while it
            // still equals input.
            if (viewModel.ledgerKey == input) viewModel.ledgerKey = null
        }

        return Unit
    }
}
