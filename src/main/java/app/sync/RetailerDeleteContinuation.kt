/*
 * Deletes a retailer, through the server when online and otherwise by queuing a delete for later
 * sync. Both paths first need a stored session, whose two ids tag the queued entry. Online, the
 * local copy is removed only after the server confirms, so a failed call leaves it in place.
 * Offline, it is removed at once and the result is Cached with the current time.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.RetailerSyncQueueEntity
import com.my.carocushion.data.response.DeleteBrandResModel

suspend fun RetailerRepository.deleteRetailer(retailerId: Int): DataState<Unit> {
    val (brandId, userId) = loadSession()
        ?: return DataState.Error(message = "Session expired. Please login again.")

    if (networkHelper.isOnline()) {
        return try {
            val response = userApi.deleteRetailer(retailerId.toString())
            if (!response.isSuccessful) {
                return DataState.Error(
                    message = (response.body() as? DeleteBrandResModel)?.message
                        ?: "Failed to delete retailer"
                )
            }
            removeRetailer(retailerId)
            DataState.Fresh(Unit)
        } catch (exception: Exception) {
            DataState.Error(message = ErrorMapper.map(exception))
        }
    }
    // Offline: queue the delete for a later sync
    retailerDao.enqueueSync(
        RetailerSyncQueueEntity(
            companyId = brandId,
            userId = userId,
            operation = "DELETE",
            retailerId = retailerId
        )
    )
    removeRetailer(retailerId)
    return DataState.Cached(Unit, cachedAtMillis = System.currentTimeMillis())
}
