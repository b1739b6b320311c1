package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.SaleSyncQueueEntity
import com.my.carocushion.data.response.SaleItem
import com.my.carocushion.data.sales.SalesListData
import com.my.carocushion.data.sales.SalesQuery

/**
 * Despite its name, this deletes the sale whose id is nextCursor and returns the sales list
 * without it. Offline, the delete is queued and applied locally.
 */
suspend fun SalesRepository.fetchSalesPage(
        query: SalesQuery,
        nextCursor: Int
    ): DataState<SalesListData> {
        val companyUser = getCompanyUser()
            ?: return DataState.Error(message = "Session expired. Please login again.")

        val companyId = companyUser.first
        val userId = companyUser.second
        val cacheKey = normalizedCacheKey(companyId, userId, query)
        // Sales already marked deleted are filtered out of stale data before any lookup.
        val cached = cache.getStale(cacheKey)?.removeDeletedSales(companyId, userId)

        if (!networkHelper.isOnline()) {
            saleDao.enqueueSync(
                SaleSyncQueueEntity(
                    companyId = companyId,
                    userId = userId,
                    kind = "DELETE",
                    localReferenceId = nextCursor
                )
            )
            markSaleDeleted(nextCursor, query)
            // A placeholder with a null customerId stands in when the sale is not cached.
            val removedSale = cached?.sales
                ?.firstOrNull { it.id == nextCursor }
                ?: SaleItem(id = nextCursor, customerId = null)
            onSaleSynced(
                customerId = removedSale.customerId,
                sale = removedSale,
                deleted = true
            )
            val updated = filterSales(
                companyId = companyId,
                userId = userId,
                cacheKey = cacheKey,
                saleId = nextCursor,
                data = cached
            )
            return DataState.Cached(
                data = updated,
                cachedAtMillis = updated.cachedAtMillis
            )
        }

        return try {
            val response = api.deleteSale(nextCursor.toString())
            // A 404 falls through as success, so a sale already gone on the server is still
            // removed locally.
            if (!response.raw().isSuccessful && response.raw().code != 404) {
                // Dropping the key from deletedKeys means the sale is no longer treated as deleted
                // when the server call fails.
                deletedKeys.remove(formatKey(companyId, userId, nextCursor))
                return DataState.Error(
                    data = cached,
                    message = "Failed to delete sale",
                    cachedAtMillis = cached?.cachedAtMillis
                )
            }
            // The sale is looked up in the cache first, then in local storage, then a bare
            // placeholder is used.
            val removedSale = cached?.sales
                ?.firstOrNull { it.id == nextCursor }
                ?: findLocalSale(nextCursor)
                ?: SaleItem(id = nextCursor)
            markSaleDeleted(nextCursor, query)
            onSaleSynced(
                customerId = removedSale.customerId,
                sale = removedSale,
                deleted = true
            )
            val updated = filterSales(
                companyId = companyId,
                userId = userId,
                cacheKey = cacheKey,
                saleId = nextCursor,
                data = cached
            )
            DataState.Fresh(updated, updated.cachedAtMillis)
        } catch (throwable: Exception) {
            // Thrown errors undo the deleted mark in the same way as a rejected response.
            deletedKeys.remove(formatKey(companyId, userId, nextCursor))
            DataState.Error(
                data = cached,
                message = ErrorMapper.map(throwable),
                cachedAtMillis = cached?.cachedAtMillis
            )
        }
    }
