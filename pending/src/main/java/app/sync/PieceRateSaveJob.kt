package app.sync

// Record: the TransferViewModel extension that the built copy (src/main/java/app/sync/PieceRateSaveJob.kt) leaves out; the rest of this file stands there.

import app.viewmodel.TransferViewModel
import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.PieceRateItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Adds a piece rate to the catalog (see [PieceRateRepository.createPieceRate]). */
suspend fun PieceRateRepository.savePieceRate(
    key: String,
    amount: Double,
): DataState<PieceRateItem> =
    createPieceRate(key, amount)

/**
 * The save of a new catalog rate from the employee piece-earning form: invoke() adds the piece
 * (name, rate) to the catalog and returns the saved item's state.
 */
class PieceRateSaveJob(
    private val repository: PieceRateRepository,
    private val name: String?,
    private val rate: Double,
) {
    suspend fun invoke(): DataState<PieceRateItem> = repository.savePieceRate(name.orEmpty(), rate)
}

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
