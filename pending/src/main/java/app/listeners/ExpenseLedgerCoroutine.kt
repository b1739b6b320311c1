package app.listeners

import com.my.carocushion.ui.ExpenseUserCashLedgerActivity

// Binds the ledger data when present, then loads the first ledger page.
internal suspend fun ExpenseUserCashLedgerActivity.loadExpenseLedger() {
    viewModel.loadExpenseTotals(targetUserId, selectedFromDate, selectedToDate)?.let {
        bindData(it)
        setSkeletonVisible(false)
    } ?: setSkeletonVisible(true)
    // The first page always loads with append off, whether or not totals were bound, replacing any
    // shown rows.
    loadLedger(page = 1, append = false)
}

// Collects the query events for this screen.
internal suspend fun ExpenseUserCashLedgerActivity.observeExpenseQueries() {
    viewModel.queries.collect { query ->
        // Only refresh if the regularization is for the employee currently shown
        val loadedEmployeeId = data?.driverDetail?.userDetail?.id
        // A null loaded id never matches, so such queries always take the named-dialog branch.
        if (loadedEmployeeId != null && query.userId == loadedEmployeeId) {
            showQueryDialog(this, query, false)
            loadLedger(page = 1, append = false, forceRefresh = true)
        } else {
            // The name falls back from loaded data to the provided driver name, then "Unknown".
            val name = data?.driverDetail?.userDetail?.name ?: providedDriverName ?: "Unknown"
            showQueryDialog(this, query, true, name)
        }
    }
}
