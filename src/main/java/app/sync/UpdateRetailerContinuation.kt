/*
 * Updates a retailer after requiring a stored session. Online, the server's copy is saved locally
 * and returned as fresh. A failed reply or thrown exception returns an error and saves nothing.
 * Offline, the request is merged into the local copy and queued as an "UPDATE" entry, with the
 * request serialized to JSON and company and user ids taken from the session. The merged retailer
 * is then saved and returned as cached, stamped with the current time.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.RetailerSyncQueueEntity
import com.my.carocushion.data.request.RetailerRequest
import com.my.carocushion.data.response.RetailerItem

suspend fun RetailerRepository.updateRetailer(
    retailerId: Int,
    retailerRequest: RetailerRequest
): DataState<RetailerItem> {
    // Checked before the network test, so both paths fail the same way without a session.
    val session = loadSession() ?: return DataState.Error(
        null,
        message = "Session expired. Please login again."
    )
    return if (networkHelper.isOnline()) {
        try {
            val response = userApi.updateRetailer(
                id = retailerId.toString(),
                body = retailerRequest
            )
            val remoteItem = response.body()?.data
            if (!response.isSuccessful || remoteItem == null) {
                // Returns from the whole function, skipping the local save.
                return DataState.Error(
                    null,
                    message = response.body()?.message ?: "Failed to update retailer"
                )
            }
            saveRetailer(remoteItem)
            DataState.Fresh(data = remoteItem)
        } catch (exception: Exception) {
            DataState.Error(null, message = ErrorMapper.map(exception))
        }
    } else {
        // Offline: apply the change locally and queue it for later sync.
        val current = getRetailerById(retailerId) ?: RetailerItem(id = retailerId)
        // Type, status, opening balance and its date keep the current value when the request
        // leaves them null. Name, mobile, address and notes are copied from the request as they
        // are.
        val updated = current.copy(
            id = retailerId,
            name = retailerRequest.name,
            mobile = retailerRequest.mobile,
            address = retailerRequest.address,
            type = retailerRequest.type ?: current.type,
            notes = retailerRequest.notes,
            status = retailerRequest.status ?: current.status,
            openingBalance = retailerRequest.openingBalance ?: current.openingBalance,
            openingBalanceDate = retailerRequest.openingBalanceDate ?: current.openingBalanceDate
        )
        retailerDao.enqueueSync(
            RetailerSyncQueueEntity(
                companyId = session.first.toInt(),
                userId = session.second.toInt(),
                operation = "UPDATE",
                retailerId = retailerId,
                payloadJson = gson.toJson(retailerRequest)
            )
        )
        // The local save follows the queue entry, so the cached copy matches a change that is
        // already queued.
        saveRetailer(updated)
        DataState.Cached(data = updated, cachedAtMillis = System.currentTimeMillis())
    }
}
