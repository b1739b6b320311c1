/*
 * Adds a retailer, either online through the API or, when offline, as an optimistic local record.
 * Offline, a negative temporary id is generated, a CREATE entry carrying the request as JSON is
 * queued for later sync, and the local record is saved and returned as Cached. Online, the
 * server's record is saved and returned as Fresh. A missing session or a failed online call is
 * returned as DataState.Error.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.RetailerSyncQueueEntity
import com.my.carocushion.data.request.RetailerRequest
import com.my.carocushion.data.response.RetailerItem

class RetailerAddJob(
    private val repository: RetailerRepository,
    private val request: RetailerRequest
) {

    suspend operator fun invoke(): DataState<RetailerItem> {
        val session = repository.loadSession()
            ?: return DataState.Error(null, "Session expired. Please login again.")

        if (!repository.networkHelper.isOnline()) {
            // Unary minus applies after coerceAtLeast, so the id is always at most -1. For
            // example, a remainder of 5000 gives -5000, and a remainder of 0 is lifted to 1,
            // giving -1.
            val tempId = -(System.currentTimeMillis() % Int.MAX_VALUE).coerceAtLeast(1).toInt()
            // Missing type and status default to dealer and active. The opening balance, 0.0 when
            // absent, seeds both the sales amount and the ledger balance.
            val optimistic = RetailerItem(
                id = tempId,
                name = request.name,
                mobile = request.mobile,
                address = request.address,
                type = request.type ?: "dealer",
                notes = request.notes,
                status = request.status ?: "active",
                openingBalance = request.openingBalance ?: 0.0,
                openingBalanceDate = request.openingBalanceDate,
                totalSalesCount = 0,
                totalSalesAmount = (request.openingBalance ?: 0.0),
                ledgerBalance = (request.openingBalance ?: 0.0)
            )

            // The queue entry uses the same temporary id as the saved record, which ties the later
            // sync to it.
            repository.retailerDao.enqueueSync(
                RetailerSyncQueueEntity(
                    companyId = session.first,
                    userId = session.second,
                    operation = "CREATE",
                    retailerId = tempId,
                    payloadJson = repository.gson.toJson(request)
                )
            )
            repository.saveRetailer(optimistic)
            return DataState.Cached(optimistic, System.currentTimeMillis())
        }

        return try {
            val response = repository.userApi.createRetailer(request)
            val created = response.body()?.data
            // A success status with no data in the body is also treated as a failure.
            if (!response.isSuccessful || created == null) {
                return DataState.Error(null, response.body()?.message ?: "Failed to add retailer")
            }

            repository.saveRetailer(created)
            DataState.Fresh(created)
        } catch (e: Exception) {
            DataState.Error(null, repository.settings.toMessage(e))
        }
    }
}
