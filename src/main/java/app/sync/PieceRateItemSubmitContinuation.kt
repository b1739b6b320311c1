/*
 * Sends one piece-rate update, passing the item code as the request name along with the rate, and
 * returns the API call's result directly.
 */
package app.sync

import com.my.carocushion.data.request.PieceRateItemRequest

class PieceRateItemSubmitContinuation(
    private val owner: PieceRateRepository,
    private val itemId: Int,
    private val itemCode: String,
    private val rate: Double
) {
    suspend operator fun invoke() =
        owner.userApi.updatePieceRate(itemId, PieceRateItemRequest(name = itemCode, rate = rate))
}
