package app.sync

import com.my.carocushion.R

/**
 * Tenant work selected by [kind]: cancels pending expense PDF jobs, marks retailer meta
 * stale, or clears the sales cache and marks sales meta and sales stale for the current
 * company user.
 */
internal class TenantStaleMarker(
    private val kind: Int,
    /** AuthViewModel | RetailerRepository | SalesRepository */
    private val owner: Any,
    private val tenantId: Int,
    private val companyId: Int,
) {
    /**
     * The owner must be the type that matches kind, or the cast throws ClassCastException; any
     * kind other than 0 or 1 runs the sales branch.
     */
    suspend fun run() {
        when (kind) {
            0 -> {
                val manager = (owner as AuthViewModel)._expensePdfReportManager.get()
                manager.jobs.cancel(
                    tenantId,
                    companyId,
                    manager.context.getString(R.string.expense_pdf_error_cancelled)
                )
            }
            1 -> (owner as RetailerRepository).retailerDao.markMetaStaleForTenant(tenantId, companyId)
            else -> {
                val repository = owner as SalesRepository
                // With no company user nothing is cleared or marked; the company user's ids are
                // used here, not tenantId and companyId.
                val context = repository.getCompanyUser() ?: return
                // Cached keys go before the rows are marked stale.
                repository.cache.removeKeysMatching(DaoQueryFunction(context.first, context.second, 2))
                repository.saleDao.markMetaStaleForTenant(context.first, context.second)
                repository.saleDao.markSalesStaleForTenant(context.first, context.second)
            }
        }
    }
}
