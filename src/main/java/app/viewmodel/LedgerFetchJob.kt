/*
 * Collects one ledger window into the view model's ledger state and releases the active key when
 * the fetch ends, however it ends.
 */
package app.viewmodel

import com.my.carocushion.data.DataState
import com.my.carocushion.data.retailers.RetailerLedgerQuery
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

class LedgerFetchJob(private val viewModel: LedgerViewModel, private val retailerId: Int, private val page: Int, private val pageSize: Int, private val forceRefresh: Boolean, private val requestKey: String) {
    suspend operator fun invoke() {
        val delivered = Ref.BooleanRef()
        try {
            // Each emission sets the delivered flag before it is posted, so the cancellation
            // handler can tell whether this page showed anything.
            viewModel.retailerLedgerRepository.ledgerFlow(RetailerLedgerQuery(retailerId, page, pageSize), forceRefresh).collect { delivered.element = true; viewModel.ledgerState.postValue(it) }
        } catch (cancel: CancellationException) {
            if (page > 1 && !delivered.element) {
                // A later page cancelled before anything arrived reports an error state.
                viewModel.ledgerState.postValue(DataState.Error(null, ""))
            }
            // Rethrown so the coroutine still ends as cancelled.
            throw cancel
        } finally {
            // Cleared only while it still holds this request's key, so another request's key stays
            // in place.
            if (viewModel.activeKey == requestKey) viewModel.activeKey = null
        }
    }
}
