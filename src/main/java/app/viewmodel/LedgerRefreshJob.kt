/*
 * When mode is 0, flushes the queued payments through the ledger view model's repository; any
 * other mode does nothing.
 */
package app.viewmodel

import app.sync.flushPaymentSync

/**
 * The ledger screen's refresh: mode 0 sends the payments queued offline (as the sync scheduler
 * does when the network is back).
 */
class LedgerRefreshJob(private val mode: Int, private val viewModel: LedgerViewModel) {
    suspend operator fun invoke() {
        if (mode == 0) viewModel.retailerLedgerRepository.flushPaymentSync()
    }
}
