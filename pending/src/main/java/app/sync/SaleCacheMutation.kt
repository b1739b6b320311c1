/*
 * Applies a saved sale to the cached sales list for the current company and user, so the list
 * shows it without a reload. It clears the sale's pending detail key. It then either seeds a
 * one-item page when nothing is cached or merges the sale into the cached page, recomputing the
 * summary and the total. Both paths write the memory cache, the filter page store and the DAO row,
 * and stamp lastRefreshMillis.
 */
package app.sync

import com.my.carocushion.data.Database.Dao.SaleDao
import com.my.carocushion.data.Database.DataModel.SaleEntity
import com.my.carocushion.data.response.SaleItem
import com.my.carocushion.data.response.SaleListSummary
import com.my.carocushion.data.sales.SalesListData
import com.my.carocushion.data.sales.SalesQuery

suspend fun SalesRepository.updateSaleInCache(item: SaleItem, query: SalesQuery) {
    // Returns without changes when there is no current company and user, or when the sale has no
    // id.
    val (companyId, userId) = currentCompanyAndUser() ?: return
    val saleId = item.id ?: return
    // Saving the sale resolves its pending detail state.
    pendingKeys.remove(detailKey(companyId, userId, saleId))

    val now = System.currentTimeMillis()
    val entity = toEntity(companyId, userId, item, now)
    val cacheKey = normalizedCacheKey(companyId, userId, query)
    val currentCache =
        cache.getStale(cacheKey)
            ?: currentCachedPage(companyId, userId, query.copy(search = ""))
    if (currentCache == null) {
        val nextData = SalesListData(
            sales = listOf(item).filterSales(query.copy(search = "")),
            summary = null.addToSummary(item, 1),
            total = 1,
            totalPages = 1,
            page = 1,
            updatedAt = now,
            query = query.copy(search = "", page = 1),
        )
        lastRefreshMillis = System.currentTimeMillis()
        cache.put(cacheKey, nextData, now)
        saleDao.upsertSale(entity)
        saveFilterPage(companyId, userId, query, nextData, now)
        return
    }
    val currentId = currentCache.sales.indexOfFirst { it.id == saleId }
    val previous = currentCache.sales.getOrNull(currentId)
    val sales = currentCache.sales.toMutableList().apply {
        // A known sale is replaced where it sits; a new sale goes to the top.
        if (currentId >= 0) this[currentId] = item else add(0, item)
    }
    val filteredSales = sales.filterSales(query.copy(search = ""))
    // Replacing swaps the old sale's amounts for the new ones instead of adding the sale twice to
    // the summary.
    val nextSummary = if (previous != null) {
        currentCache.summary.replaceSaleSummary(previous, item)
    } else {
        currentCache.summary.addToSummary(item, filteredSales.size)
    }
    val nextData = currentCache.copy(
        sales = filteredSales,
        summary = nextSummary,
        total = maxOf(currentCache.total + if (currentId >= 0) 0 else 1, filteredSales.size),
        updatedAt = now,
    )
    lastRefreshMillis = System.currentTimeMillis()
    cache.put(cacheKey, nextData, now)
    saveFilterPage(companyId, userId, query, nextData, now)
    saleDao.upsertSale(entity)
}
