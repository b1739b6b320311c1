/*
 * Updates one retailer payment and returns the result as a DataState. When there is no session it
 * returns an error at once. When the device is offline, it queues the request for sync, merges the
 * request into the cached payment, writes that into the cached ledger and returns it as Cached.
 * When online, it calls the API, writes the returned payment and the server summary into the
 * cache, and returns Fresh. Both successful paths invalidate the retailer's related caches before
 * returning.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.RetailerPaymentSyncQueueEntity
import com.my.carocushion.data.request.RetailerPaymentRequest
import com.my.carocushion.data.response.RetailerPaymentPayload

/**
 * Each instance targets one payment of one retailer with a fixed request body, and invoke does all
 * of the work.
 */
class RetailerPaymentUpdater(
    private val repository: RetailerLedgerRepository,
    private val retailerId: Int,
    private val paymentId: Int,
    private val body: RetailerPaymentRequest,
) {

    suspend operator fun invoke(): DataState<RetailerPaymentPayload> {
        // A missing session stops the call before any network, queue or cache work is done.
        val (companyId, userId) = repository.currentSession()
            ?: return DataState.Error(message = "Session expired. Please login again.")

        // Offline: queue the update and apply it optimistically to the cached ledger.
        if (!repository.networkHelper.isOnline()) {
            // The cached payment is read before anything is written, so the merge below starts
            // from the ledger as it stood.
            val existing = repository.findPayment(companyId, userId, retailerId, paymentId)
            // The queue entry stores the request body as JSON under the operation "UPDATE", keyed
            // by company, user, retailer and payment.
            repository.ledgerDao.enqueuePaymentSync(
                RetailerPaymentSyncQueueEntity(
                    companyId = companyId,
                    userId = userId,
                    paymentId = paymentId,
                    retailerId = retailerId,
                    operation = "UPDATE",
                    payloadJson = repository.gson.toJson(body),
                )
            )
            val receiverName = repository.getPaymentReceiverName(companyId, userId, body.receivedByUserId)
            val optimisticItem = repository.mergePaymentItem(
                existing = existing,
                paymentId = paymentId,
                receivedByName = receiverName,
                request = body,
            )
            // No server summary exists offline, so null is passed, and the caller receives
            // whatever summary the upserted ledger carries.
            val ledger = repository.upsertRetailerPayment(
                companyId = companyId,
                branchId = userId,
                retailerId = retailerId,
                payment = optimisticItem,
                updatedSummary = null,
            )
            repository.invalidateRelatedCaches(companyId, userId, retailerId)
            return DataState.Cached(
                data = RetailerPaymentPayload(payment = optimisticItem, summary = ledger.summary),
                cachedAtMillis = System.currentTimeMillis(),
            )
        }

        return try {
            val response = repository.userApi.updateRetailerPayment(
                paymentId = paymentId,
                id = retailerId,
                body = body,
            )
            val payload = response.body()?.data
            // Success needs both an HTTP success status and non-null data; the server's message is
            // preferred over the default text.
            if (!response.raw().isSuccessful || payload == null) {
                return DataState.Error(message = response.body()?.message ?: "Failed to update payment")
            }
            // If the response carries no payment, nothing is written to the ledger, but caches are
            // still invalidated and the payload is returned as Fresh.
            payload.payment?.let { payment ->
                repository.upsertRetailerPayment(
                    companyId = companyId,
                    branchId = userId,
                    retailerId = retailerId,
                    payment = payment,
                    updatedSummary = payload.summary,
                )
            }
            repository.invalidateRelatedCaches(companyId, userId, retailerId)
            DataState.Fresh(payload)
        } catch (error: Exception) {
            // Any exception, network failure included, becomes an Error through ErrorMapper;
            // unlike the offline path, nothing is queued here.
            DataState.Error(message = ErrorMapper.toMessage(error))
        }
    }
}
