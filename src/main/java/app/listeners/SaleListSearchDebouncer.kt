package app.listeners

import com.my.carocushion.ui.SaleListActivity
import kotlinx.coroutines.delay

/** Observes the sale list state and runs the debounced search. */
class SaleListSearchDebouncer(
    private val activity: SaleListActivity,
) {
    suspend fun observeSearch() {
        activity.viewModel.salesState.collect { it?.let { state -> activity.handleSalesState(state) } }
    }

    /** Runs the search after the user stops typing for 400ms. */
    suspend fun debounceSearch() {
        // Running this again within the delay is expected to cancel the pending call, which is
        // what makes it a debounce.
        delay(400L)
        val query = activity.binding.searchInput.text?.toString()?.trim().orEmpty()
        activity.searchQuery = query
        // The previous flag is read before it is overwritten, so clearing the query can be told
        // apart from it never having been set.
        val wasActive = activity.isSearchActive
        activity.isSearchActive = query.isNotEmpty()
        when {
            activity.isSearchActive -> activity.loadList(page = 1, append = false)
            // Clearing the query reloads the first page to drop the server-side search results.
            wasActive -> activity.loadList(page = 1, append = false)
            else -> activity.applyLocalFilters()
        }
    }
}
