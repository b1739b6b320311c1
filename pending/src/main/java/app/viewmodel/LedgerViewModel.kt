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

@HiltViewModel
class LedgerViewModel @Inject constructor(val retailerLedgerRepository: RetailerLedgerRepository) : ViewModel() {

    val ledgerState = MutableLiveData<DataState<LedgerData>?>()
    val ledger: LiveData<DataState<LedgerData>?> = ledgerState
    val statementState = MutableLiveData<DataState<StatementData>?>()
    val statement: LiveData<DataState<StatementData>?> = statementState
    val detailsState = MutableLiveData<DataState<*>?>()
    val details: LiveData<DataState<*>?> = detailsState
    val notices = retailerLedgerRepository.notices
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
            LedgerLoadJob(this@LedgerViewModel, retailerId, page, size, forceRefresh, key)()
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
}
