/*
 * Sends the queued sale changes for the current company and user to the server, one queue row at a
 * time. Each DELETE, CREATE or UPDATE row is sent through userApi. When it succeeds, the local
 * cache is updated, a SaleSyncEvent is emitted on the repository channel and the row is deleted.
 * When it fails, a retry is scheduled instead. Sales touched along the way are collected, and if
 * anything synced, reports, the retailer cache and the retailer ledgers are updated after the
 * loop.
 */
package app.sync

import android.util.Log
import com.my.carocushion.data.request.SaleRequest
import com.my.carocushion.data.response.SaleItem
import com.my.carocushion.data.sales.SaleSyncEvent
import com.my.carocushion.data.sales.SalesQuery
import kotlinx.coroutines.CoroutineScope

class SyncPendingSalesJob(
    private val repository: SalesRepository
) {

    suspend operator fun invoke(scope: CoroutineScope) {

        // With no company/user pair or no network connection, the job returns before reading the
        // queue, so nothing is sent or retried.
        val (companyId, userId) =
            repository.getCompanyUser() ?: return

        if (!repository.networkHelper.isConnected())
            return

        val now = System.currentTimeMillis()

        val pending = repository.saleDao
            .pendingSync(
                companyId = companyId,
                userId = userId,
                now = now
            )

        // Synced sales, paired with whether they were deleted, for the ledger update
        val updatedSales = ArrayList<Pair<SaleItem, Boolean>>()
        // This flag gates all post-loop work; it is set on every successful branch, including
        // UPDATE conflicts whose reload produced nothing.
        var anySynced = false

        for (item in pending) {

            try {

                // true: drop the queue entry, false: schedule a retry
                val done = when (item.operation) {

                    "DELETE" -> {
                        // A continue here skips the row without deleting it or scheduling a retry,
                        // so it stays queued.
                        val id = item.saleId ?: continue
                        // The local copy is read before deletion, because afterwards it is gone
                        // and the ledger needs it to apply the sale with isDeleted true.
                        val localSale = repository.findLocalSale(id)
                        val response = repository.userApi.deleteSale(id.toString())
                        // A 404 counts as success, since the sale no longer exists on the server,
                        // so the local copy is removed anyway.
                        if (response.isSuccessful || response.code() == 404) {
                            repository.deleteLocalSale(id, SalesQuery())
                            repository.channel.tryEmit(
                                SaleSyncEvent.Deleted(id)
                            )
                            if (localSale != null) {
                                updatedSales.add(localSale to true)
                            }
                            anySynced = true
                            true
                        } else false
                    }

                    "CREATE" -> {
                        // A missing payload, or a null result from fromJson, leaves the row
                        // queued. Malformed JSON that makes fromJson throw goes to the catch block
                        // and schedules a retry.
                        val requestJson = item.payloadJson ?: continue
                        val request = repository.gson.fromJson(
                            requestJson,
                            SaleRequest::class.java
                        ) ?: continue

                        val response = repository.userApi.createSale(request)
                        val serverSale = response.body()?.data
                        if (response.isSuccessful && serverSale != null) {
                            val localId = item.saleId
                            // A negative saleId marks a sale created offline. The pending local
                            // sale is overwritten and the event carries that local id so observers
                            // can match it. Otherwise, the cache is updated and the event uses the
                            // server id, or 0 when the server gives none.
                            if (localId != null && localId < 0) {
                                // Replace the locally created sale (temporary negative id)
                                repository.overwritePendingSale(localId, serverSale)
                                repository.channel.tryEmit(
                                    SaleSyncEvent.Created(localId, serverSale)
                                )
                            } else {
                                repository.updateSaleInCache(serverSale, SalesQuery())
                                repository.channel.tryEmit(
                                    SaleSyncEvent.Created(
                                        serverSale.id ?: 0,
                                        serverSale
                                    )
                                )
                            }
                            updatedSales.add(serverSale to false)
                            anySynced = true
                            true
                        } else false
                    }

                    "UPDATE" -> {
                        val id = item.saleId ?: continue
                        val requestJson = item.payloadJson ?: continue
                        val request = repository.gson.fromJson(
                            requestJson,
                            SaleRequest::class.java
                        ) ?: continue

                        val response = repository.userApi.updateSale(id.toString(), request)
                        val serverSale = response.body()?.data
                        if (response.isSuccessful && serverSale != null) {
                            // The same copy feeds the cache, the event and the ledger list.
                            val sale = serverSale.copy()
                            repository.updateSaleInCache(sale, SalesQuery())
                            repository.channel.tryEmit(SaleSyncEvent.Updated(sale))
                            updatedSales.add(sale to false)
                            anySynced = true
                            true
                        } else if (response.code() == 404 || response.code() == 409) {
                            Log.w(
                                "SalesRepository",
                                "Sync conflict sale=$id code=${response.code()} \u2014 reconcile"
                            )
                            // Reload the server version of the sale
                            runCatching {
                                val remote = repository.userApi.getSale(id.toString()).body()?.data
                                if (remote != null) {
                                    val sale = remote.copy()
                                    repository.updateSaleInCache(sale, SalesQuery())
                                    repository.channel.tryEmit(SaleSyncEvent.Updated(sale))
                                    updatedSales.add(sale to false)
                                }
                            }
                            anySynced = true
                            true
                        } else false
                    }

                    else -> true
                }

                if (done) {
                    // Unknown operation names reach here with done true, so they are deleted
                    // without being sent.
                    repository.saleDao.deleteSync(item.id)
                } else {
                    repository.scheduleSyncRetry(item, "HTTP sync failed")
                }

            } catch (e: Exception) {
                // Any exception, from network, parsing or the repository, schedules a retry with
                // its message, or "sync error" when there is none.
                Log.e("SalesRepository", "Sync failed id=${item.id}", e)
                repository.scheduleSyncRetry(item, e.message ?: "sync error")
            }
        }

        if (!anySynced) return

        // Each follow-up call is wrapped in runCatching, so one failing does not stop the rest,
        // and its error is discarded.
        runCatching {
            repository.salesReportsRepository.get().refresh()
        }

        runCatching {
            repository.retailersRepository.get().invalidateCache()
        }

        // ⭐ UPDATE LEDGERS AFTER SYNC
        updatedSales.forEach { (sale, isDeleted) ->
            runCatching {
                // Sales are applied in queue order, deletions with true and creates or updates
                // with false; a failure for one sale does not skip the others.
                repository.retailerLedgerRepository.get().applySale(sale, isDeleted)
            }
        }
    }
}
