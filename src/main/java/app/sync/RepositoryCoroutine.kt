/*
 * Two suspend extensions push local changes out and keep caches consistent. Retailer sync replays
 * queued CREATE, UPDATE and DELETE operations against the remote API. Each entry is removed from
 * the queue on success or on a final status code, and scheduled for retry otherwise. Local sale
 * deletion records a deleted key, deletes the row and clears every cache key for the company and
 * user. It then rewrites either the cached page or the stored list metadata so the total and
 * summary drop the removed sale.
 */
package app.sync

import android.util.Log
import com.my.carocushion.data.request.RetailerRequest
import com.my.carocushion.data.response.SaleListSummary
import com.my.carocushion.data.sales.SalesQuery

internal suspend fun RetailerRepository.syncPendingRetailers() {
    // Without a session or a connection nothing is synced, and the queue is left untouched for a
    // later call.
    val (companyId, userId) = loadSession() ?: return
    if (!networkHelper.isOnline()) return
    val pending = retailerDao.pendingSync(companyId, userId, System.currentTimeMillis())
    pending.forEach { sync ->
        try {
            when (sync.operation) {
                "CREATE" -> {
                    // A missing payload skips the entry without deleting or rescheduling it, so it
                    // stays queued.
                    val body = sync.payloadJson
                        ?.let { gson.fromJson(it, RetailerRequest::class.java) }
                        ?: return@forEach
                    val res = userApi.createRetailer(body)
                    val created = res.body()?.data
                    if (res.isSuccessful && created != null) {
                        // A negative id marks a retailer that only existed locally until now
                        sync.retailerId?.let { localId ->
                            if (localId < 0) {
                                retailerDao.deleteRetailer(companyId, userId, localId)
                                evictFromCache(companyId, userId, localId)
                            }
                        }
                        // The server's record replaces the negative-id placeholder removed just
                        // above, so the retailer is not listed twice.
                        saveRetailer(created)
                    } else {
                        scheduleSyncRetry(sync, "HTTP sync failed")
                        return@forEach
                    }
                }

                "UPDATE" -> {
                    val retailerId = sync.retailerId ?: return@forEach
                    val body = sync.payloadJson
                        ?.let { gson.fromJson(it, RetailerRequest::class.java) }
                        ?: return@forEach
                    val res = userApi.updateRetailer(retailerId.toString(), body)
                    val updated = res.body()?.data
                    when {
                        res.isSuccessful && updated != null -> saveRetailer(updated)
                        // A 404 or 409 drops the queued update without a retry, and the local
                        // retailer is left as it is.
                        res.code() == 404 || res.code() == 409 -> {
                            retailerDao.deleteSync(sync.id)
                            return@forEach
                        }
                        else -> {
                            scheduleSyncRetry(sync, "HTTP sync failed")
                            return@forEach
                        }
                    }
                }

                "DELETE" -> {
                    val retailerId = sync.retailerId ?: return@forEach
                    val res = userApi.deleteRetailer(retailerId.toString())
                    // A 404 counts as already deleted on the server, so the local copy is still
                    // removed.
                    if (res.isSuccessful || res.code() == 404) {
                        removeRetailer(retailerId)
                    } else {
                        scheduleSyncRetry(sync, "HTTP sync failed")
                        return@forEach
                    }
                }
            }
            // Only successful branches reach this point, because every failure path returns or
            // throws first.
            retailerDao.deleteSync(sync.id)
        } catch (e: Exception) {
            Log.e("RetailersRepository", "Retailer sync failed id=${sync.id}", e)
            // Any exception, including a JSON parse error, schedules a retry instead of dropping
            // the entry.
            scheduleSyncRetry(sync, e.message ?: "sync error")
        }
    }
}

internal suspend fun SalesRepository.deleteLocalSale(saleId: Int, query: SalesQuery) {
    val company = getCompanyUser() ?: return

    val companyId = company.first
    val userId = company.second
    deletedKeyFor(companyId, userId, saleId)?.let(deletedKeys::add)

    val normalizedKey = normalizedCacheKey(companyId, userId, query)
    val now = System.currentTimeMillis()

    // The fallback reads the unsearched page for the same query, because searched variants are not
    // used here.
    val cached = cache.getStale(normalizedKey)
        ?: loadCachedPage(
            companyId = companyId,
            userId = userId,
            query = query.copy(searchQuery = "")
        )

    // The sale is looked up before the row is deleted below, so its values can still be subtracted
    // from the summary.
    val removedSale = cached?.sales?.firstOrNull { it.id == saleId }
        ?: saleDao.getById(companyId, userId, saleId)?.let { parseSale(it.payloadJson) }

    saleDao.deleteSale(companyId, userId, saleId)
    // Every key for this company and user is cleared, and only the normalized key is written back
    // afterwards.
    cache.removeKeysMatching { it.startsWith("${companyId}_${userId}_") }

    if (cached != null) {
        val newSales = cached.sales.filterNot { it.id == saleId }
        // The total never falls below the number of sales kept: a cached total of 3 with 5 sales
        // gives 2, raised to 4.
        val newTotal = (cached.total - 1).coerceAtLeast(newSales.size)
        val updated = cached.copy(
            sales = newSales,
            summary = removeFromSummary(cached.summary, removedSale),
            total = newTotal,
            cachedAtMillis = now,
            query = query.copy(page = 1, searchQuery = "")
        )
        lastLocalUpdateAt = System.currentTimeMillis()
        cache.put(normalizedKey, updated, now)
        saveListMeta(companyId, userId, query, updated, now)
        return
    }

    // Without a cached page or the deleted record, there is nothing to subtract from the stored
    // summary.
    if (removedSale == null) return

    val meta = saleDao.getMeta(
        companyId = companyId,
        userId = userId,
        filterKey = paymentFilterKey(query.paymentFilter),
        searchKey = "",
        sortKey = query.sort
    )

    // An unparsable summary becomes null, which ends the update at the check below.
    val summary = meta?.summaryJson?.let {
        try {
            gson.fromJson(it, SaleListSummary::class.java)
        } catch (e: Exception) {
            null
        }
    }
    val newSummary = removeFromSummary(summary, removedSale)
    if (meta == null || newSummary == null) return

    saleDao.upsertMeta(
        meta.copy(
            summaryJson = gson.toJson(newSummary),
            total = (meta.total - 1).coerceAtLeast(0),
            cachedAtMillis = now,
        )
    )
}
