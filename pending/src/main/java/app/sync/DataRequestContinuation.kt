/*
 * Runs one of five data operations chosen by kind, casting owner and request to the types that
 * operation needs. The sales branch returns its list. The employee and retailer-payment branches
 * run a job on Dispatchers.IO and write its result into a state holder on the owning view model.
 * Because the three employee branches end in an assignment, invoke yields Unit for them.
 */
package app.sync

import app.viewmodel.EmployeeViewModel
import app.viewmodel.LedgerViewModel
import com.my.carocushion.data.request.EmployeeLeaveRequest
import com.my.carocushion.data.request.EmployeePaymentRequest
import com.my.carocushion.data.request.EmployeePieceEarningRequest
import com.my.carocushion.data.request.RetailerPaymentRequest
import com.my.carocushion.data.sales.SalesListData
import com.my.carocushion.data.sales.SalesQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fields are read only by invoke. userId and companyId default to 0 and are passed through to the
 * employee and retailer-payment jobs, while the sales branch reads its own ids from the session.
 */
class DataRequestContinuation(
    private val kind: Int,
    private val owner: Any,
    private val request: Any,
    private val userId: Int = 0,
    private val companyId: Int = 0,
) {
    /**
     * The casts are not checked against kind, so a mismatched owner or request throws
     * ClassCastException. Kind 0 selects sales, 1 leave, 2 employee payment and 3 piece earnings;
     * every other value, negatives included, falls to the retailer-payment branch.
     */
    suspend operator fun invoke(): Any = when (kind) {
        0 -> loadSales(owner as SalesRepository, request as SalesQuery)
        1 -> {
            val viewModel = owner as EmployeeViewModel
            val target = viewModel.mutablePayrollSummary
            // The job runs on Dispatchers.IO, but the assignment below happens after withContext
            // returns, back on the caller's dispatcher.
            val result = withContext(Dispatchers.IO) {
                UpdateLeaveContinuation(
                    viewModel.repository,
                    userId,
                    companyId,
                    request as EmployeeLeaveRequest,
                )()
            }
            target.value = result
        }
        2 -> {
            val viewModel = owner as EmployeeViewModel
            val target = viewModel.mutablePayslipDetail
            val result = withContext(Dispatchers.IO) {
                RecordEmployeePaymentCoroutine(
                    viewModel.repository,
                    userId,
                    companyId,
                    request as EmployeePaymentRequest,
                )()
            }
            target.value = result
        }
        3 -> {
            val viewModel = owner as EmployeeViewModel
            val target = viewModel.mutablePayslips
            val result = withContext(Dispatchers.IO) {
                PieceEarningUpdater(
                    viewModel.repository,
                    userId,
                    companyId,
                    request as EmployeePieceEarningRequest,
                )()
            }
            target.value = result
        }
        else -> {
            val viewModel = owner as LedgerViewModel
            val target = viewModel.totalsState
            val result = withContext(Dispatchers.IO) {
                RetailerPaymentUpdater(
                    viewModel.repository,
                    userId,
                    companyId,
                    request as RetailerPaymentRequest,
                )()
            }
            // Unlike the employee branches, the result is handed over with postValue rather than
            // assigned to value.
            target.postValue(result)
        }
    }

    private suspend fun loadSales(repository: SalesRepository, query: SalesQuery): Any {
        // Without a session no cache key can be built, so an empty list is returned.
        val session = repository.loadSession() ?: return emptyList<Any>()
        val userId = session.first
        val companyId = session.second
        // The cache is keyed on page 1 with an empty search, so every query shares one cached
        // entry. The query's own search and page are applied only later, by filterSales.
        val firstPage = query.copy(search = "", page = 1)
        val key = repository.salesCacheKey(userId, companyId, firstPage)
        // A stale entry is accepted as is. Only a missing entry triggers a network fetch, whose
        // normalized copy is cached with the current time.
        var stale: SalesListData? = repository.salesCache.getStale(key)
        if (stale == null) {
            stale = repository.fetchSalesPage(userId, companyId, firstPage)
            if (stale != null) {
                repository.salesCache.put(
                    key,
                    repository.normalizeSales(stale, userId, companyId),
                    System.currentTimeMillis()
                )
            }
        }
        // Normalization runs here even on a cached entry that was already normalized before it was
        // stored.
        val data = stale?.let { repository.normalizeSales(it, userId, companyId) }
        // Load every sale when the cached page is empty or does not hold the full total
        val list = if (data == null || data.sales.isEmpty()) {
            repository.fetchAllSales(userId, companyId)
        } else if (data.total <= data.sales.size) {
            data.sales
        } else {
            repository.fetchAllSales(userId, companyId)
        }
        // An empty list from fetchAllSales skips filtering and returns a fresh empty list.
        if (list.isNotEmpty()) {
            return repository.filterSales(list, query)
        }
        return emptyList<Any>()
    }
}
