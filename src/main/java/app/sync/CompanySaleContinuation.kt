/*
 * Runs one of two suspending actions keyed by the id field: mode 0 deletes that id's sale, meta
 * and sync rows through the sale DAO and returns Unit, while any other mode looks up one sale for
 * the current company and user. The lookup checks the deleted marker first, then searches the
 * stale cached sales list, and only then reads the database row and parses its JSON payload. A
 * null result means there is no session, the sale is marked deleted, or no row exists.
 */
package app.sync

import com.my.carocushion.data.Database.Dao.SaleDao
import com.my.carocushion.data.Database.DataModel.SaleEntity
import com.my.carocushion.data.response.SaleItem
import com.my.carocushion.data.sales.SalesListData
import com.my.carocushion.data.sales.SalesQuery
import kotlinx.coroutines.CoroutineScope

internal class CompanySaleContinuation(
    private val repository: SalesRepository,
    private val id: Int,
    private val mode: Int
) {
    // Mode 0 clears the company's local sale data; any other mode looks up a single sale.
    public suspend operator fun invoke(scope: CoroutineScope): Any? {
        val dao: SaleDao
        val entity: SaleEntity?
        when (mode) {
            0 -> {
                dao = this.repository.saleDao
                // All three deletes use the same id, and rows stored under other ids are left
                // untouched.
                dao.deleteSalesForCompany(this.id)
                dao.deleteMetaForCompany(this.id)
                dao.deleteSyncForCompany(this.id)
                return Unit
            }

            else -> {
                val session = this.repository.getCompanyUser()
                if (session == null) {
                    return null
                } else {
                    val companyId = session.component1()
                    val userId = session.component2()
                    // A sale marked deleted returns null before any cache or database read, so a
                    // stale cached copy cannot bring it back.
                    return if (this.repository.isDeleted(companyId, userId, this.id)) {
                        null
                    } else {
                        // The key is built from a default SalesQuery, so only that list's cache is
                        // searched; a sale found only in other cached lists falls through to the
                        // database.
                        val cacheKey =
                            this.repository.normalizedCacheKey(companyId, userId, SalesQuery())
                        // A missing cache entry, a null sales list or no matching id all fall
                        // through to the DAO lookup.
                        val stale = this.repository.cache.getStale(cacheKey) as SalesListData?
                        if (stale != null) {
                            val sales = stale.sales
                            if (sales != null) {
                                val match = sales.find {
                                    val sale = it as SaleItem
                                    sale.id == this@CompanySaleContinuation.id
                                } as SaleItem?
                                if (match != null) {
                                    return match
                                }
                            }
                        }

                        // The row lookup is scoped by company and user as well as by the id.
                        entity =
                            this.repository.saleDao.getById(companyId, userId, this.id) as SaleEntity?
                        if (entity == null) {
                            return null
                        } else {
                            // The parsed payload is the value of the enclosing if-expressions, so
                            // it becomes the method's result.
                            this.repository.parseSale(entity.payloadJson)
                        }
                    }
                }
            }
        }
    }
}
