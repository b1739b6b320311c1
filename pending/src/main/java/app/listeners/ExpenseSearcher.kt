/*
 * Either collects the sync flow into an ExpenseSyncCollector when variant is 0, or applies the
 * search box text after a 400 ms pause.
 */
package app.listeners

import com.my.carocushion.ui.ExpenseListActivity
import kotlinx.coroutines.delay

class ExpenseSearcher(private val variant: Int, private val activity: ExpenseListActivity) {
    suspend operator fun invoke() {
        if (variant == 0) { activity.viewModel.syncFlow.collect(ExpenseSyncCollector(activity)); return }
        // Debounce typing before applying the search.
        delay(400)
        val query = activity.binding.searchInput.text?.toString().orEmpty().trim()
        activity.searchQuery = query
        val wasSearch = activity.isSearchActive
        activity.isSearchActive = query.isNotEmpty()

        // Local filters are reapplied only when search was and stays off; starting, changing or
        // clearing a search reloads page 1.
        if (!activity.isSearchActive && !wasSearch) {
            activity.applyLocalFilters()
        } else {
            activity.loadList(1, false)
        }
    }
}
