/*
 * Removes one sale for the current company user on the server, in local storage and in the cached
 * sales page for the given query. The session pair (companyId, userId) plus the query form the
 * cache key, and the stale cached page read up front is reused by every branch. Offline, a DELETE
 * entry is queued for later sync, local copies change at once and Cached is returned. Online,
 * local changes happen only after the API call succeeds or answers 404.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.SaleSyncQueueEntity
import com.my.carocushion.data.response.SaleItem
import com.my.carocushion.data.sales.SalesListData
import com.my.carocushion.data.sales.SalesQuery

/**
 * Deletes the sale whose id is nextCursor and returns the sales list
 * without it. Offline, the delete is queued and applied locally.
 */
suspend fun SalesRepository.deleteSale(
        nextCursor: Int,
        query: SalesQuery
    ): DataState<SalesListData> {
        val companyUser = getCompanyUser()
            ?: return DataState.Error(message = "Session expired. Please login again.")

        val companyId = companyUser.first
        val userId = companyUser.second
        val cacheKey = normalizedCacheKey(companyId, userId, query)
        // A stale entry is accepted so a page is available even after expiry, and it is passed
        // through removeDeletedSales with the same company and user before use.
        val cached = cache.getStale(cacheKey)?.let { removeDeletedSales(it, companyId, userId) }

        if (!networkHelper.isOnline()) {
            saleDao.enqueueSync(
                SaleSyncQueueEntity(
                    companyId = companyId,
                    userId = userId,
                    operation = "DELETE",
                    saleId = nextCursor
                )
            )
            deleteLocalSale(nextCursor, query)
            // The sale is looked up in the cached page read earlier; if it is absent, a bare
            // SaleItem with a null customerId still lets onSaleSynced run.
            val removedSale = cached?.sales
                ?.firstOrNull { it.id == nextCursor }
                ?: SaleItem(id = nextCursor, customerId = null)
            onSaleSynced(
                customerId = removedSale.customerId,
                sale = removedSale,
                deleted = true
            )
            val updated = removeSaleFromPage(
                companyId = companyId,
                userId = userId,
                key = cacheKey,
                saleId = nextCursor,
                currentData = cached
            )
            return DataState.Cached(
                data = updated,
                cachedAtMillis = updated.cachedAtMillis
            )
        }

        return try {
            val response = userApi.deleteSale(nextCursor.toString())
            // A 404 is handled like success, so a sale already gone on the server is still removed
            // locally; any other non-2xx response returns Error with the cached page left as it
            // was.
            if (!response.raw().isSuccessful && response.raw().code != 404) {
                // On a failed delete, this sale's key, when deletedKeyFor yields one, is dropped
                // from deletedKeys.
                deletedKeyFor(companyId, userId, nextCursor)?.let(deletedKeys::remove)
                return DataState.Error(
                    data = cached,
                    message = "Failed to delete sale",
                    cachedAtMillis = cached?.cachedAtMillis
                )
            }
            // findLocalSale is consulted before deleteLocalSale runs, since after the local delete
            // the row could no longer be found there.
            val removedSale = cached?.sales
                ?.firstOrNull { it.id == nextCursor }
                ?: findLocalSale(nextCursor)
                ?: SaleItem(id = nextCursor)
            deleteLocalSale(nextCursor, query)
            onSaleSynced(
                customerId = removedSale.customerId,
                sale = removedSale,
                deleted = true
            )
            val updated = removeSaleFromPage(
                companyId = companyId,
                userId = userId,
                key = cacheKey,
                saleId = nextCursor,
                currentData = cached
            )
            // The timestamp comes from the page returned by removeSaleFromPage.
            DataState.Fresh(updated, updated.cachedAtMillis)
        } catch (throwable: Exception) {
            // Exceptions get the same deletedKeys cleanup as a failed response and return the
            // cached page with a mapped message.
            deletedKeyFor(companyId, userId, nextCursor)?.let(deletedKeys::remove)
            DataState.Error(
                data = cached,
                message = ErrorMapper.map(throwable),
                cachedAtMillis = cached?.cachedAtMillis
            )
        }
    }
