/*
 * Adds two ExpenseRepository extensions. One wipes all of a company's expense caches and its
 * report rows. The other looks up a single entry, first in the default-query list cache and then
 * in the database.
 */
package app.sync

import com.my.carocushion.data.expense.ExpenseListQuery
import com.my.carocushion.data.response.ExpenseEntryItem

suspend fun ExpenseRepository.clearCompanyCache(companyId: Int) {
    expenseDao.deleteForCompany(companyId)
    expenseDao.deleteMetaForCompany(companyId)
    expenseDao.deleteSyncForCompany(companyId)
    expenseDao.deleteUsersCacheForCompany(companyId)
    expenseDao.deletePartiesCacheForCompany(companyId)
    expenseDao.deleteRecycleBinCacheForCompany(companyId)
    expenseReportsDao.deleteForCompany(companyId)
}

suspend fun ExpenseRepository.getEntryById(id: Int): ExpenseEntryItem? {
    val (companyId, userId) = currentCompanyAndUser() ?: return null
    // A pending id yields null even if a cached copy exists.
    if (isPending(companyId, userId, id)) return null
    val key = listCacheKey(companyId, userId, ExpenseListQuery())
    // Only the default ExpenseListQuery key is searched, and the first match returns at once.
    listCache.getStale(key)?.let { data -> data.entries?.firstOrNull { it.id == id }?.let { return it } }
    return expenseDao.getById(companyId, userId, id)?.let { parseEntry(it.payloadJson) }
}
