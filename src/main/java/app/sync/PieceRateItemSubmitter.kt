/*
 * Wraps one piece-rate creation: invoking it sends the stored item code and rate through the
 * repository's user API and returns that call's result.
 */
package app.sync

import com.my.carocushion.data.request.PieceRateItemRequest

class PieceRateItemSubmitter(
    private val repository: PieceRateRepository,
    private val itemCode: String,
    private val rate: Double
) {
    suspend operator fun invoke() =
        repository.userApi.createPieceRate(
            PieceRateItemRequest(itemCode, rate)
        )
}
