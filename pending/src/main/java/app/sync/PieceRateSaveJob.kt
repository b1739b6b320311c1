/*
 * Extends TransferViewModel with a suspend save of one piece rate, keyed by a string and carrying
 * a Double amount, whose outcome becomes the view model's current result state.
 */
package app.sync

// Record: the TransferViewModel extension that the built copy (src/main/java/app/sync/PieceRateSaveJob.kt) leaves out; the rest of this file stands there.

import app.viewmodel.TransferViewModel
import com.my.carocushion.data.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the save off the main thread, publishes the outcome, and starts a sync only when the save
 * returns fresh data, never for cached or error results.
 */
suspend fun TransferViewModel.savePieceRate(key: String, amount: Double) {
    val outcome = withContext(Dispatchers.IO) {
        repository.savePieceRate(key, amount)
    }
    // The assignment runs after withContext returns, so it happens back on the caller's
    // dispatcher, not on IO.
    _resultState.value = outcome
    if (outcome is DataState.Fresh) {
        startSync(false)
    }
}
