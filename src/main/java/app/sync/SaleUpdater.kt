/*
 * Updates a sale, either online through the API or offline by rewriting the local copy and
 * queueing the request for later sync. Both paths require a company/user session. Both refresh the
 * sales cache under the given query with its search text cleared, and both notify the repository
 * through onSaleSynced. The online path returns Fresh; the offline path returns Cached with
 * pendingSync set.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.SaleSyncQueueEntity
import com.my.carocushion.data.request.SaleRequest
import com.my.carocushion.data.response.SaleItem
import com.my.carocushion.data.response.SaleLineItem
import com.my.carocushion.data.sales.SalesQuery

class SaleUpdater(
    private val repository: SalesRepository,
    private val saleId: Int,
    private val request: SaleRequest,
    private val query: SalesQuery
) {

    suspend fun update(): DataState<SaleItem> {
        val session = repository.getCompanyUser() ?: return DataState.Error(null, "Session expired. Please login again.")
        if (!repository.networkHelper.isConnected()) {
            // Offline: apply the edit to the local copy and queue it for sync
            val local = repository.findLocalSale(saleId) ?: SaleItem(id = saleId)
            // Request lines replace the stored lines only when request.items is non-null; each
            // line total is the price times the quantity, so 2 pieces at 150.0 give 300.0.
            val lines = request.items?.map { line ->
                SaleLineItem(
                    productName = line.productName,
                    quantity = line.quantity,
                    sellingPrice = line.sellingPrice,
                    lineTotal = line.sellingPrice * line.quantity
                )
            } ?: local.items
            // Totals are summed from the new or stored lines, with null line totals and quantities
            // counted as 0; the stored totals are used only when there are no lines at all.
            val totalAmount = lines?.sumOf { it.lineTotal ?: 0.0 } ?: local.totalAmount ?: 0.0
            val totalPieces = lines?.sumOf { it.quantity ?: 0 } ?: local.totalPieces
            val advanceAmount = request.advanceAmount ?: local.advanceAmount ?: 0.0
            // The remaining amount is clamped at zero, so a total of 300.0 with an advance of
            // 350.0 stores 0.0 rather than -50.0; fields missing from the request keep their local
            // values.
            val current = local.copy(
                id = saleId,
                items = lines,
                totalAmount = totalAmount,
                advanceAmount = advanceAmount,
                remainingAmount = (totalAmount - advanceAmount).coerceAtLeast(0.0),
                totalPieces = totalPieces,
                paymentMode = request.paymentMode ?: local.paymentMode,
                saleDate = request.saleDate ?: local.saleDate,
                remarks = request.remarks ?: local.remarks,
                pendingSync = true
            )
            // Any earlier queued UPDATE for this sale is removed first, so only the latest
            // request's payload stays queued for it.
            repository.saleDao.deleteSyncForSaleOp(session.first, session.second, "UPDATE", saleId)
            repository.saleDao.enqueueSync(
                SaleSyncQueueEntity(
                    companyId = session.first,
                    userId = session.second,
                    operation = "UPDATE",
                    saleId = saleId,
                    payloadJson = repository.gson.toJson(request)
                )
            )
            repository.updateSaleInCache(
                item = current,
                query = query.copy(searchQuery = "")
            )
            repository.onSaleSynced(current.customerId ?: request.customerId, current, deleted = false)
            return DataState.Cached(current, System.currentTimeMillis())
        }

        return try {
            val response = repository.userApi.updateSale(id = saleId.toString(), body = request)
            val updated = response.body()?.data
            if (response.isSuccessful && updated != null) {
                // The cache stores the server copy with pendingSync cleared, but the caller
                // receives the response item unchanged.
                val synced = updated.copy(pendingSync = null)
                repository.updateSaleInCache(synced, query.copy(searchQuery = ""))
                repository.onSaleSynced(updated.customerId ?: request.customerId, synced, deleted = false)
                DataState.Fresh(updated)
            } else {
                DataState.Error(null, response.body()?.message ?: "Failed to update sale")
            }
        } catch (ex: Exception) {
            // An exception becomes an Error with no data; unlike the offline path, nothing is
            // queued here.
            DataState.Error(null, repository.salesApi.toMessage(ex))
        }
    }
}
