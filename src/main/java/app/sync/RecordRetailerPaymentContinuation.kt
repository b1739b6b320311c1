/*
 * Records a payment against a retailer for the current session, either through the API or,
 * offline, as a queued CREATE with optimistic local state. The session pair supplies companyId and
 * userId, and userId is passed as branchId to every ledger helper. Offline, the request is stored
 * as JSON in the sync queue under a negative temporary id, a pending payment item is built and
 * upserted into the ledger cache, related caches are invalidated and Cached is returned. Online,
 * the server's payment and summary are upserted only on a successful response carrying data.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.RetailerPaymentSyncQueueEntity
import com.my.carocushion.data.request.RetailerPaymentRequest
import com.my.carocushion.data.response.RetailerPaymentPayload

suspend fun RetailerLedgerRepository.recordRetailerPayment(
        retailerId: Int,
        request: RetailerPaymentRequest
    ): DataState<RetailerPaymentPayload> {
        val companyUser = currentSession()
            ?: return DataState.Error(message = "Session expired. Please login again.")
        val companyId = companyUser.first
        val userId = companyUser.second

        if (!networkHelper.isOnline()) {
            // Negative temporary id for the payment queued while offline
            val localReferenceId = -((System.currentTimeMillis() % 1_000_000_000L).toInt().coerceAtLeast(1))
            ledgerDao.enqueuePaymentSync(
                RetailerPaymentSyncQueueEntity(
                    companyId = companyId,
                    userId = userId,
                    retailerId = retailerId,
                    operation = "CREATE",
                    paymentId = localReferenceId,
                    payloadJson = gson.toJson(request)
                )
            )
            // The receiver name is resolved from request.receivedByUserId so the pending item can
            // show it before sync.
            val retailer = getPaymentReceiverName(
                companyId = companyId,
                branchId = userId,
                receivedByUserId = request.receivedByUserId
            )
            val pendingPayment = buildPaymentItem(retailerId, request, localReferenceId, retailer)
            // No server summary exists offline, so updatedSummary is null and the returned summary
            // is taken from the upsert result.
            val cachedPayment = upsertRetailerPayment(
                companyId = companyId,
                branchId = userId,
                retailerId = retailerId,
                payment = pendingPayment,
                updatedSummary = null
            )
            invalidateRelatedCaches(
                companyId = companyId,
                branchId = userId,
                retailerId = retailerId
            )
            // cachedAtMillis is the current time, not a stored cache timestamp.
            return DataState.Cached(
                data = RetailerPaymentPayload(
                    payment = pendingPayment,
                    summary = cachedPayment.summary
                ),
                cachedAtMillis = System.currentTimeMillis()
            )
        }

        return try {
            val response = userApi.createRetailerPayment(
                id = retailerId,
                body = request
            )
            val body = response.body()
            val payload = body?.data

            if (response.raw().isSuccessful && payload != null) {
                val payment = payload.payment
                // A successful payload may lack a payment; then nothing is upserted, but caches
                // are still invalidated and the payload is returned as Fresh.
                if (payment != null) {
                    upsertRetailerPayment(
                        companyId = companyId,
                        branchId = userId,
                        retailerId = retailerId,
                        payment = payment,
                        updatedSummary = payload.summary
                    )
                }
                invalidateRelatedCaches(
                    companyId = companyId,
                    branchId = userId,
                    retailerId = retailerId
                )
                DataState.Fresh(payload)
            } else {
                // A non-success response or missing data returns an Error with the server's
                // message or a default, and no cached data.
                DataState.Error(
                    message = body?.message ?: "Failed to record payment"
                )
            }
        } catch (throwable: Exception) {
            val error = errorMapper.map(throwable)
            DataState.Error(message = error)
        }
    }
