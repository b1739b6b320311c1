package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.RetailerLedgerRepository
import com.my.carocushion.data.DataState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.sync.RetailerPaymentsLoader
import app.sync.recordRetailerPayment
import com.my.carocushion.data.request.RetailerPaymentRequest
import com.my.carocushion.data.response.ExpenseUsersResModel
import com.my.carocushion.data.response.LedgerSummary
import com.my.carocushion.data.retailers.RetailerLedgerListData as LedgerData
import com.my.carocushion.data.retailers.RetailerPaymentsListData as PaymentsPage
import com.my.carocushion.data.retailers.RetailerStatementListData as StatementData
import com.my.carocushion.data.response.RetailerPaymentPayload as RetailerBalance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@HiltViewModel
class LedgerViewModel @Inject constructor(val retailerLedgerRepository: RetailerLedgerRepository) : ViewModel() {

    val ledgerState = MutableLiveData<DataState<LedgerData>?>()
    val ledger: LiveData<DataState<LedgerData>?> = ledgerState
    val statementState = MutableLiveData<DataState<StatementData>?>()
    val statement: LiveData<DataState<StatementData>?> = statementState
    val detailsState = MutableLiveData<DataState<*>?>()
    val details: LiveData<DataState<*>?> = detailsState
    val notices = retailerLedgerRepository.ledgerUpdates
    val errorState = MutableLiveData<DataState<*>?>()
    val errors: LiveData<DataState<*>?> = errorState

    private var refreshJob: Job? = null
    var statementJob: Job? = null
    // Key of the fetch in progress; the fetch clears it when it ends.
    var activeKey: String? = null
    private var ledgerJob: Job? = null
    // Key of the last requested ledger window: "<retailerId>|<page>|<size>".
    private var loadedKey: String? = null

    /** Cancels the running refresh and starts a new one. */
    fun refresh() {
        // Cancelled first so two refreshes never write the same state at once.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch { LedgerRefreshJob(0, this@LedgerViewModel)() }
    }

    /**
     * Fetches one ledger window. A window with the same key that is still loading
     * is not restarted unless [forceRefresh] is set; for later pages it is never restarted.
     */
    fun loadLedger(retailerId: Int, page: Int, size: Int, forceRefresh: Boolean) {
        // Example: retailer 7, page 2, size 20 gives "7|2|20".
        val key = "$retailerId|$page|$size"
        val inFlight = ledgerJob?.isActive == true && loadedKey == key
        // A duplicate request for the loading window is dropped unless forced.
        if (!forceRefresh && inFlight) return
        if (page > 1) {
            // Later pages ignore forceRefresh, so a repeated request never cuts off one already
            // loading.
            if (inFlight) return
            ledgerJob?.cancel()
        } else {
            // Page one always replaces whatever ledger load is running.
            ledgerJob?.cancel()
        }
        // Set before launch so an immediate repeat call sees this window as in flight.
        loadedKey = key
        ledgerJob = viewModelScope.launch {
            LedgerFetchJob(this@LedgerViewModel, retailerId, page, size, forceRefresh, key)()
        }
    }

    val totalsState = MutableLiveData<DataState<LedgerSummary>?>()
    val totals: LiveData<DataState<LedgerSummary>?> = totalsState
    val listState = MutableLiveData<DataState<PaymentsPage>?>()
    val list: LiveData<DataState<PaymentsPage>?> = listState
    val balanceState = MutableLiveData<DataState<RetailerBalance>?>()
    val balance: LiveData<DataState<RetailerBalance>?> = balanceState

    /**
     * postValue allows clearing from any thread; observers then see null, not stale data.
     */
    fun clearData() { totalsState.postValue(null); listState.postValue(null); balanceState.postValue(null) }

    private var paymentsJob: Job? = null
    val deleteState = MutableLiveData<DataState<Unit>?>()
    val receiversState = MutableLiveData<DataState<ExpenseUsersResModel>?>()

    /** Loads a page of the retailer's payments into [listState]; a newer load replaces it. */
    fun loadPayments(retailerId: Int, page: Int, perPage: Int, forceRefresh: Boolean) {
        paymentsJob?.cancel()
        paymentsJob = viewModelScope.launch {
            flow { RetailerPaymentsLoader(retailerLedgerRepository, retailerId, page, perPage, forceRefresh)(this) }
                .flowOn(Dispatchers.IO)
                .collect { listState.value = it }
        }
    }

    /** Records a new payment ([paymentId] null) or updates one; the result lands in [balanceState]. */
    fun savePayment(retailerId: Int, paymentId: Int?, request: RetailerPaymentRequest) {
        viewModelScope.launch {
            balanceState.value = if (paymentId == null) retailerLedgerRepository.recordRetailerPayment(retailerId, request)
            else retailerLedgerRepository.updatePayment(retailerId, paymentId, request)
        }
    }

    fun deletePayment(retailerId: Int, paymentId: Int) {
        viewModelScope.launch { deleteState.value = retailerLedgerRepository.deletePayment(retailerId, paymentId) }
    }

    /** The users a payment can be received by (server when online, else the saved list). */
    fun loadReceivers() {
        viewModelScope.launch {
            val (companyId, branchId) = retailerLedgerRepository.currentSession() ?: return@launch
            val loaded = runCatching { retailerLedgerRepository.loadReceivers(companyId, branchId) }
            val saved = retailerLedgerRepository.loadReceiversFromDb(companyId, branchId)
            receiversState.value = when {
                saved == null -> DataState.Error(null, loaded.exceptionOrNull()?.message ?: "No internet connection")
                loaded.isFailure -> DataState.Error(saved.first, loaded.exceptionOrNull()?.message.orEmpty(), saved.second)
                else -> DataState.Fresh(saved.first, saved.second)
            }
        }
    }

    /** Loads the statement for the date range into [statementState]. */
    fun loadStatement(retailerId: Int, fromDate: String, toDate: String, forceRefresh: Boolean) {
        statementJob?.cancel()
        statementJob = viewModelScope.launch { StatementFetchJob(this@LedgerViewModel, retailerId, fromDate, toDate, forceRefresh)() }
    }

    // The names the ledger screen reads these states and calls under.
    val repository get() = retailerLedgerRepository
    /** Payments sent from the offline queue (created, updated, deleted), for the payments screen. */
    val paymentsState get() = retailerLedgerRepository.paymentEvents
    val ledgerStateLiveData get() = ledgerState
    val paymentsStateLiveData get() = listState
    val paymentMutationState get() = balanceState

    fun createPayment(retailerId: Int, request: RetailerPaymentRequest) = savePayment(retailerId, null, request)

    fun updatePayment(retailerId: Int, paymentId: Int, request: RetailerPaymentRequest) = savePayment(retailerId, paymentId, request)

    fun loadEmployees() = loadReceivers()

    fun refreshReceivers() = loadReceivers()

    /** Marks the retailer's cached ledger, payments and statements stale. */
    fun invalidateLedgerCache(retailerId: Int) {
        viewModelScope.launch { retailerLedgerRepository.refreshCustomer(retailerId) }
    }

    /** After a payment elsewhere: the payments queued offline are sent. */
    fun refreshAfterPayment() = refresh()
}
