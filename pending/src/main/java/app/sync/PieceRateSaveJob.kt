package app.sync

import app.viewmodel.TransferViewModel
import com.my.carocushion.data.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Saves a piece rate through [runSave]. */
suspend fun PieceRateRepository.savePieceRate(
    key: String,
    amount: Double,
): DataState<FormResult> =
    runSave(PieceRateItemSubmitter(this, key, amount))

/**
 * Runs the save off the main thread, publishes the outcome, and starts a sync only when the save
 * returns fresh data, never for cached or error results.
 */
suspend fun TransferViewModel.savePieceRate(key: String, amount: Double) {
    val outcome = withContext(Dispatchers.IO) {
        repository.savePieceRate(key, amount)
    }
    _resultState.value = outcome
    if (outcome is DataState.Fresh) {
        startSync(false)
    }
}
