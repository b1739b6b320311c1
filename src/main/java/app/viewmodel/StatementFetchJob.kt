/*
 * Streams a retailer's statement for a date range, always requested in ascending order, into the
 * view model's statement state.
 */
package app.viewmodel

import app.sync.RetailerStatementCall
import com.my.carocushion.data.retailers.RetailerStatementQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class StatementFetchJob(private val viewModel: LedgerViewModel, private val retailerId: Int, private val fromDate: String, private val toDate: String, private val forceRefresh: Boolean) {
    suspend operator fun invoke() {
        val call = RetailerStatementCall(viewModel.retailerLedgerRepository, RetailerStatementQuery(retailerId, fromDate, toDate, "asc"), forceRefresh)
        // The call emits on IO through flowOn, and each state is sent with postValue, so the
        // update is delivered to observers on the main thread.
        flow { call(this) }
            .flowOn(Dispatchers.IO)
            .collect { viewModel.statementState.postValue(it) }
    }
}
