/*
 * Emits one sale into a flow collector. It first tries to push pending local sales when a company
 * user exists and the device is online. Then it emits any cached copy and decides whether a
 * network fetch is needed. A fetched sale replaces the cached one unless the local copy has
 * unsynced changes.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.SaleItem
import com.my.carocushion.data.sales.SalesQuery
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SalesRepository.loadSale(
    id: Int,
    forceRefresh: Boolean,
    emit: FlowCollector<DataState<SaleItem?>>,
) {
    if (getCompanyUser() != null && networkHelper.isOnline()) {
        // A failed background sync must not stop the sale from loading.
        runCatching { syncPendingSales() }
    }

    val cached = if (forceRefresh) null else findLocalSale(id)
    if (cached != null) {
        // With no company user or no stored row, the current time is used. This makes the cached
        // copy look brand new, with an age of 0.
        val cachedAt =
            getCompanyUser()?.let { (companyId, userId) ->
                saleDao.getById(companyId, userId, id)?.updatedAtMillis
            } ?: System.currentTimeMillis()
        emit.emit(DataState.Cached(cached, cachedAt))
        val age = System.currentTimeMillis() - cachedAt
        // A sale without items, seat cover, quantity or summary is refetched even when not stale.
        val incomplete =
            cached.items.isNullOrEmpty() &&
                cached.seatCover == null &&
                (cached.quantity ?: 0) <= 0 &&
                cached.productSummary.isNullOrBlank()
        // The sale returns early when it is pending sync, regardless of forceRefresh. Otherwise it
        // returns only on a normal load whose copy is fresh and complete.
        if (cached.isPendingSync || !forceRefresh && !isStale(age) && !incomplete) {
            return
        }
    }
    if (!networkHelper.isOnline()) {
        emit.emit(
            if (cached != null) {
                DataState.Error(cached, "Offline · Last updated", null)
            } else {
                DataState.Error(null, "No internet connection")
            },
        )
        return
    }

    try {
        val response = userApi.getSale(id.toString())

        val body = response.body()
        val sale = body?.data
        if (!response.isSuccessful || sale == null) {
            emit.emit(DataState.Error(cached, body?.message ?: "Failed to load sale"))
            return
        }

        // The sale is re-read after the fetch, so local changes awaiting sync are never
        // overwritten by the server copy.
        val existingSale = findLocalSale(id)
        if (existingSale?.isPendingSync == true) {
            emit.emit(DataState.Cached(existingSale, System.currentTimeMillis()))
            return
        }
        updateSaleInCache(sale.copy(), SalesQuery())
        emit.emit(DataState.Fresh(sale))
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        emit.emit(DataState.Error(cached, salesApi.map(error)))
    }
}
