/*
 * Returns page 1 of an employee's cash ledger from the caches: memory first, then the persistent
 * store, which also refills memory. Both paths normalize the full ledger and slice it the same
 * way, so the result does not depend on which cache answered.
 */
package app.sync

import com.my.carocushion.data.response.ExpenseUserCashLedgerData

suspend fun ExpenseRepository.loadUserCashLedger(employeeId: Int, range: String, extraKey: String): ExpenseUserCashLedgerData? {
    // Without a session there is nothing to read, and the result is null.
    val (companyId, userId) = currentCompanyAndUser() ?: return null
    val key = userCashLedgerKey(employeeId, range, extraKey)
    // Prefixes company and user so the same ledger key never crosses accounts.
    val compositeKey = "${companyId}_${userId}_$key"

    // Both paths normalize and slice with this size, so a 45-row ledger still returns only its
    // first 20 rows here.
    val pageSize = 20

    // 1) In-memory stale fast-path — synchronously sliced.
    val memoryStale = userCashLedgerCache.getStale(compositeKey) as ExpenseUserCashLedgerData?
    if (memoryStale != null) {
        // Any memory entry is served regardless of age, and only page 1 is returned, at 20 rows.
        val full = normalizeLedgerPage(memoryStale, pageSize)
        return sliceLedgerPage(full, page = 1, perPage = pageSize)
    }

    // 2) Persistent cache — load full row, keep it in memory.
    val cachedRaw = getCachedUserCash(
        companyId = companyId,
        userId = userId,
        key = key,
    )?.first

    // The full row goes into memory before slicing, so later pages and calls can hit memory.
    cachedRaw?.let { userCashLedgerCache.put(compositeKey, it, it.cachedAtMillis) }

    // 3) Normalise the loaded row, then slice the first page.
    if (cachedRaw == null) return null
    val full = normalizeLedgerPage(cachedRaw, pageSize)
    return sliceLedgerPage(full, page = 1, perPage = pageSize)
}
