package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.PieceRateItem

/*
 * The built copy: the TransferViewModel extension stays in the record in pending/ (its view model
 * names a SyncState that is nowhere).
 */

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
