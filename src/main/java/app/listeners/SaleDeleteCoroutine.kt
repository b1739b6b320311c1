/*
 * Deletes a sale optimistically: the sale leaves the activity's list and totals first, then the
 * server delete runs, and the outcome decides whether the sale is restored. The loader stays up
 * for the whole call. A finally block hides it and clears pendingDeleteId, so both happen even if
 * the delete throws.
 */
package app.listeners

import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.SaleItem
import com.my.carocushion.ui.SaleListActivity

class SaleDeleteCoroutine(private val saleListActivity: SaleListActivity, private val item: SaleItem, private val id: Int) {

    suspend fun run()
    {

        val loaderView = saleListActivity.loader
        AppUtils.showLoaderWithMessage(
            saleListActivity,
            loaderView,
            saleListActivity.appLanguageManager,
            R.string.loading_message
        )
        // The sale is matched by id, not by the passed item. When no entry has that id, local
        // state is left unchanged but the server delete still runs.
        val removedIndex = saleListActivity.allItems.indexOfFirst { it.id == id }
        val removed = item
        if (removedIndex >= 0) {
            saleListActivity.allItems.removeAt(removedIndex)
            saleListActivity.adjustSummaryAfterDelete(removed)
            // Clamped so the count never goes negative: with 0 invoices it stays 0.
            saleListActivity.totalInvoices = (saleListActivity.totalInvoices - 1).coerceAtLeast(0)
            saleListActivity.applyLocalFilters()
        }
        try {
            val query = saleListActivity.currentQuery()
            val result = saleListActivity.viewModel.deleteSale(id, query)
            handleResult(result, removed)
        } finally {
            val loader = saleListActivity.loader
            AppUtils.hideLoader(saleListActivity, loader)
            saleListActivity.pendingDeleteId = null
        }
    }
    private fun handleResult(result: DataState<*>, removed: SaleItem) {
        when (result) {
            is DataState.Error -> {
                val message = result.message
                // Every failure leaves the sale on the server (the repository drops its deleted
                // mark), so the optimistically removed sale is put back and the message shown.
                // Checks for the id first so a re-add that already happened does not create a
                // duplicate.
                val alreadyExists = saleListActivity.allItems.any { it.id == id }
                if (!alreadyExists) {
                    saleListActivity.upsertSaleLocally(removed)
                }
                AppUtils.showToast(saleListActivity, message)
            }

            is DataState.Cached,
            is DataState.Fresh -> {
                AppUtils.showToast(
                    saleListActivity,
                    saleListActivity.appLanguageManager.getLocalizedString(R.string.sale_deleted)
                )
                // An active search that just lost its last match is cleared, so the full list
                // loads instead of an empty result.
                if (saleListActivity.isSearchActive && saleListActivity.allItems.isEmpty()) {
                    saleListActivity.clearSearchAndReloadFullList()
                }
            }
        }
    }
}
