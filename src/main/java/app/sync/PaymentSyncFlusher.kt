/*
 * Drains the queued payment changes for the current session, replaying each CREATE, UPDATE or
 * DELETE against the retailer payment API and then bringing the local ledger in line with the
 * response. Items are handled one at a time in the order the DAO returns them. Each HTTP outcome
 * sets ok. An ok item is removed from the queue and counted, while a failed or throwing item goes
 * to retryPaymentSync. A handled item also upserts or deletes the local payment, may emit a
 * PaymentSyncEvent, and invalidates that retailer's related caches.
 */
package app.sync

import android.util.Log
import com.my.carocushion.data.request.RetailerPaymentRequest
import com.my.carocushion.data.retailers.PaymentSyncEvent

internal suspend fun RetailerLedgerRepository.flushPaymentSync(): Int {
    // With no session or no network, nothing is touched and 0 is returned.
    val (userId, companyId) = currentSession() ?: return 0
    if (!networkHelper.isOnline()) return 0
    // Runs before the pending query, so the query sees the rows as this call leaves them.
    ledgerDao.resetPaymentSyncRetries(userId, companyId)

    val pending = ledgerDao.pendingPaymentSync(userId, companyId, System.currentTimeMillis())
    if (pending.isEmpty()) return 0
    Log.d("RetailerLedgerRepo", "Flushing ${pending.size} payment sync item(s)")

    var synced = 0
    for (item in pending) {
        try {
            val ok = when (item.operation) {
                "CREATE" -> {
                    // A missing or unparsable payload skips the item through continue. The item is
                    // neither deleted from the queue nor retried, and it is not counted.
                    val json = item.payloadJson ?: continue
                    val req = gson.fromJson(json, RetailerPaymentRequest::class.java) ?: continue
                    val res = userApi.createRetailerPayment(item.retailerId, req)
                    val data = res.body()?.data
                    if (!res.isSuccessful || data == null) {
                        Log.w(
                            "RetailerLedgerRepo",
                            "Payment CREATE sync HTTP ${res.code()} retailer=${item.retailerId}"
                        )
                        false
                    } else {
                        // A queued entry with a negative id is replaced by the server's payment
                        val localId = item.paymentId
                        if (localId != null && localId < 0) {
                            // The placeholder row is removed before the server copy is upserted,
                            // so the ledger never holds both rows.
                            deleteRetailerPayment(userId, companyId, item.retailerId, localId)
                        }
                        val payment = data.payment
                        if (payment != null) {
                            upsertRetailerPayment(userId, companyId, item.retailerId, payment, data.summary)
                            if (localId != null && localId < 0) {
                                // The event carries the old negative id next to the server
                                // payment, so observers can swap one for the other.
                                paymentEvents.tryEmit(
                                    PaymentSyncEvent.Created(item.retailerId, localId, payment, data.summary)
                                )
                            }
                        } else {
                            // With no payment in the body, the retailer's ledger cache entry is
                            // dropped instead.
                            metaCache.remove(
                                RetailerLedgerRepository.ledgerCacheKey(userId, companyId, item.retailerId)
                            )
                        }
                        invalidateRelatedCaches(userId, companyId, item.retailerId)
                        true
                    }
                }

                "UPDATE" -> {
                    val id = item.paymentId ?: continue
                    val json = item.payloadJson ?: continue
                    val req = gson.fromJson(json, RetailerPaymentRequest::class.java) ?: continue
                    val res = userApi.updateRetailerPayment(item.retailerId, id, req)
                    val data = res.body()?.data
                    // 404 and 409 responses also count as handled
                    val handled = res.isSuccessful || res.code() == 404 || res.code() == 409
                    if (handled) {
                        // A 409 with a payment body is upserted like a success. A 409 without one
                        // changes nothing locally but still leaves the queue.
                        if (data?.payment != null) {
                            upsertRetailerPayment(userId, companyId, item.retailerId, data.payment, data.summary)
                            paymentEvents.tryEmit(
                                PaymentSyncEvent.Updated(item.retailerId, data.payment, data.summary)
                            )
                        } else if (res.code() == 404) {
                            deleteRetailerPayment(userId, companyId, item.retailerId, id)
                            paymentEvents.tryEmit(PaymentSyncEvent.Deleted(item.retailerId, id))
                        } else if (res.isSuccessful) {
                            // A success with no payment in the body is rebuilt from the local copy
                            // merged with the request. It is stored with a null summary.
                            val local = findPayment(userId, companyId, item.retailerId, id)
                            val receivedByName = getPaymentReceiverName(userId, companyId, req.receivedByUserId)
                            val updated = mergePaymentItem(local, id, req, receivedByName)
                            upsertRetailerPayment(userId, companyId, item.retailerId, updated, null)
                            paymentEvents.tryEmit(PaymentSyncEvent.Updated(item.retailerId, updated))
                        }
                        invalidateRelatedCaches(userId, companyId, item.retailerId)
                        true
                    } else {
                        false
                    }
                }

                "DELETE" -> {
                    val id = item.paymentId ?: continue
                    val res = userApi.deleteRetailerPayment(item.retailerId, id)
                    // A 404 means the server no longer has the payment, so the local copy is
                    // removed as well.
                    if (res.isSuccessful || res.code() == 404) {
                        deleteRetailerPayment(userId, companyId, item.retailerId, id)
                        paymentEvents.tryEmit(PaymentSyncEvent.Deleted(item.retailerId, id))
                        invalidateRelatedCaches(userId, companyId, item.retailerId)
                        true
                    } else {
                        false
                    }
                }

                else -> true
            }
            if (ok) {
                ledgerDao.deletePaymentSync(item.id)
                synced++
            } else {
                // Non-ok responses stay queued through retryPaymentSync with a fixed reason.
                retryPaymentSync(item, "HTTP sync failed")
            }
        } catch (e: Exception) {
            Log.e("RetailerLedgerRepo", "Payment sync failed id=${item.id}", e)
            // A thrown exception is retried with its message, or with a fallback text when the
            // message is null.
            retryPaymentSync(item, e.message ?: "sync error")
        }
    }
    // Example: a successful CREATE, an UPDATE answered with 409 and no body, and a DELETE answered
    // with 500 give 2.
    return synced
}
