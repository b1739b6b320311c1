/*
 * Deletes one retailer payment, locally and, when online, on the server. Both paths remove the
 * payment from local storage and invalidate the retailer's related caches. Offline, a DELETE entry
 * is queued first and Cached is returned. Online, the local removal runs only after a successful
 * API response, and Fresh is returned.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.RetailerPaymentSyncQueueEntity

class RetailerPaymentDeleteJob(
    private val retailerId: Int,
    private val paymentId: Int,
    private val repository: RetailerLedgerRepository
) {
    suspend operator fun invoke(): DataState<Unit> {
        val session = repository.currentSession()
            ?: return DataState.Error(null,"Session expired. Please login again.")

        // The session pair is read as company first, then user.
        val companyId = session.first
        val userId = session.second

        // ✅ OFFLINE
        if (!repository.networkHelper.isOnline()) {

            // The entry is queued before the local delete, so it already exists even when a later
            // local step throws.
            repository.ledgerDao.enqueuePaymentSync(
                RetailerPaymentSyncQueueEntity(
                    userId = userId,
                    companyId = companyId,
                    retailerId = retailerId,
                    operation = "DELETE",
                    paymentId = paymentId
                )
            )

            repository.deleteRetailerPayment(
                companyId,
                userId,
                retailerId,
                paymentId
            )

            repository.invalidateRelatedCaches(companyId, userId, retailerId)

            return DataState.Cached(Unit, System.currentTimeMillis())
        }

        // ✅ ONLINE
        return try {
            val response =
                repository.userApi.deleteRetailerPayment(retailerId, paymentId)

            // On a failed response the local payment and caches are left untouched.
            if (!response.isSuccessful) {
                return DataState.Error(
                    null,
                    response.body()?.message ?: "Failed to delete payment"
                )
            }

            repository.deleteRetailerPayment(
                companyId,
                userId,
                retailerId,
                paymentId
            )

            repository.invalidateRelatedCaches(companyId, userId, retailerId)

            DataState.Fresh(Unit)

        } catch (e: Exception) {
            DataState.Error(null, repository.errorMapper.toMessage(e))
        }
    }
}
