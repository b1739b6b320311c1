/*
 * Checks the session, then connectivity, then the server reply, in that order. The cache is
 * touched only after all three pass, so every early exit returns DataState.Error and leaves the
 * cache as it was.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.DeleteBrandResModel
import java.util.concurrent.CancellationException

/** Deletes the piece rate via the API, then removes it from the cache. */
suspend fun PieceRateRepository.deletePieceRate(pieceRateId: Int): DataState<Unit> {
    val session = currentSession()
        ?: return DataState.Error(message = "Session expired. Please login again.")
    if (!networkHelper.isOnline()) {
        return DataState.Error(message = "No internet connection")
    }

    return try {
        val response = userApi.deletePieceRate(pieceRateId)
        val body: DeleteBrandResModel? = response.body()
        // A null body fails the status check as well, and the server's message is preferred over
        // the generic text.
        if (!response.isSuccessful || body?.status != true) {
            return DataState.Error(
                message = body?.message ?: "Failed to delete piece rate",
            )
        }
        // The session's two ids are passed as cache key parts. This runs only after the server has
        // confirmed the delete.
        removeFromCache(session.first, session.second, pieceRateId)
        DataState.Fresh(Unit)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that a cancelled coroutine is not reported as a delete
        // error.
        throw e
    } catch (e: Exception) {
        DataState.Error(message = ErrorMapper.toMessage(e))
    }
}
