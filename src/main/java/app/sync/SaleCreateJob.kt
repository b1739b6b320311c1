/*
 * Creates a sale, but first requires a company-user session. Offline, it builds a local SaleItem
 * from the request lines and queues a CREATE entry holding the request as JSON. It then writes the
 * item into the sales cache, notifies the repository and returns Cached. Online, the server's item
 * goes through the same cache update and notification and is returned as Fresh. A failed response,
 * a missing body item or an exception becomes Error.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.SaleSyncQueueEntity
import com.my.carocushion.data.request.SaleRequest
import com.my.carocushion.data.response.SaleItem
import com.my.carocushion.data.response.SaleLineItem
import com.my.carocushion.data.sales.SalesQuery

/**
 * Creates a sale online; when offline, queues it for sync and caches an optimistic copy.
 */
internal class SaleCreateJob(
    private val saleRepository: SalesRepository,
    private val request: SaleRequest,
    private val note: String?,
    private val query: SalesQuery,
) {
    suspend operator fun invoke(): DataState<SaleItem> {
        val companyIds = saleRepository.getCompanyUser()
            ?: return DataState.Error(message = "Session expired. Please login again.")

        if (!saleRepository.networkHelper.isOnline()) {
            // The temporary id is always negative. The clock modulo Int.MAX_VALUE fits in an Int,
            // and coerceAtLeast(1) turns a remainder of 0 into 1, giving -1.
            val tempId = -((System.currentTimeMillis() % Int.MAX_VALUE).toInt().coerceAtLeast(1))
            val optimisticItems = (request.items ?: emptyList()).map { item ->
                SaleLineItem(
                    productName = item.productName,
                    quantity = item.quantity,
                    sellingPrice = item.sellingPrice,
                    lineTotal = item.sellingPrice * item.quantity,
                )
            }
            val total = optimisticItems.sumOf { it.lineTotal ?: 0.0 }
            // Remaining is clamped at zero. For example, lines of 2 × 50.0 and 1 × 30.0 total
            // 130.0, and an advance of 150.0 leaves 0.0, not -20.0.
            val optimistic = SaleItem(
                id = tempId,
                invoiceNumber = "INV-PENDING",
                customerId = request.customerId,
                customerName = note?.takeIf { it.isNotBlank() },
                totalAmount = total,
                advanceAmount = request.advanceAmount ?: 0.0,
                remainingAmount = (total - (request.advanceAmount ?: 0.0)).coerceAtLeast(0.0),
                totalPieces = optimisticItems.sumOf { it.quantity ?: 0 },
                paymentMode = request.paymentMode ?: "credit",
                saleDate = request.saleDate,
                remarks = request.remarks,
                items = optimisticItems,
            )
            // The queued saleId equals the optimistic item's id, which ties the queued create to
            // the cached placeholder.
            saleRepository.saleDao.enqueueSync(
                SaleSyncQueueEntity(
                    companyId = companyIds.first,
                    userId = companyIds.second,
                    operation = "CREATE",
                    saleId = tempId,
                    payloadJson = saleRepository.gson.toJson(request),
                ),
            )
            // Both paths pass the caller's query to the cache update with searchQuery blanked.
            saleRepository.updateSaleInCache(optimistic, query.copy(searchQuery = ""))
            saleRepository.onSaleSynced(request.customerId, optimistic, false)
            return DataState.Cached(
                data = optimistic,
                cachedAtMillis = System.currentTimeMillis(),
            )
        }

        return try {
            val result = saleRepository.userApi.createSale(request)
            val item = result.body()?.data
            if (result.isSuccessful && item != null) {
                saleRepository.updateSaleInCache(item, query.copy(searchQuery = ""))
                // The response's customerId is preferred, and the request's is used when the
                // response omits it.
                saleRepository.onSaleSynced(item.customerId ?: request.customerId, item, false)
                DataState.Fresh(item)
            } else {
                DataState.Error(message = result.body()?.message ?: "Failed to create sale")
            }
        } catch (e: Exception) {
            DataState.Error(message = saleRepository.salesApi.messageOf(e))
        }
    }
}
