/*
 * Mode 0 deletes every stored sale report. Any other mode clears only the current tenant's cached
 * entries, marks its rows stale and signals ioLimiter.
 */
package app.sync

class SaleReportsResetContinuation(
    private val owner: SalesReportsRepository,
    private val mode: Int
) {
    suspend operator fun invoke() {
        when (mode) {
            0 -> owner.saleReportsDao.deleteAll()
            else -> {
                // Without a session, nothing is cleared.
                val (ownerId, siteId) = owner.getSessionIds() ?: return
                // For ownerId 3 and siteId 7 the prefix is "3_7_", so keys of other tenants are
                // kept.
                val prefix = "${ownerId}_${siteId}_"
                owner.salesCache.removeKeysMatching { it.startsWith(prefix) }
                owner.collectionCache.removeKeysMatching { it.startsWith(prefix) }
                owner.saleReportsDao.markStaleForTenant(ownerId, siteId)
                owner.ioLimiter.tryEmit(Unit)
            }
        }
    }
}
