/*
 * Exposes expense data to screens. Each load launches a coroutine in viewModelScope that collects
 * a repository flow and posts every DataState into a LiveData. Writes are suspend calls that
 * return their result and also post it. Running loads are held as Jobs, so a new request cancels
 * or skips the old one. The last list filter, report query and summary range are kept so that
 * refreshes and summaries can repeat them. The entry screen reads the same results, converted to
 * ApiResult, through saveState and deleteState.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.sync.ExpenseRepository
import app.sync.UserCashFlow
import app.sync.deleteExpense
import app.sync.expenseUpdateCoroutine
import app.sync.loadUserCashLedger
import app.sync.updateExpense

import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.data.DataState
import com.my.carocushion.data.expense.ExpenseListCacheData
import com.my.carocushion.data.expense.ExpenseListQuery
import com.my.carocushion.data.expense.ExpenseReportCacheData
import com.my.carocushion.data.expense.ExpenseSyncEvent
import com.my.carocushion.data.expense.ExpenseReportQuery
import com.my.carocushion.data.request.ExpenseEntryRequest
import com.my.carocushion.data.response.ExpenseEntryItem
import com.my.carocushion.data.response.ExpenseEntryPayload
import com.my.carocushion.data.response.ExpenseEntryResModel
import com.my.carocushion.data.response.ExpenseUserCashData
import com.my.carocushion.data.response.ExpenseUserItem
import com.my.carocushion.data.response.ExpenseUsersData
import com.my.carocushion.data.response.ExpenseUsersResModel
import com.my.carocushion.data.response.ExpenseUserCashLedgerData

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class ExpenseViewModel @Inject constructor(
    private val expenseRepository: ExpenseRepository
) : ViewModel() {

    /**
     * Fed by both refreshExpenseList and startExpenseListFetch, so the two paths overwrite each
     * other's latest state.
     */
    private val _expenseListState = MutableLiveData<DataState<ExpenseListCacheData>>()
    val expenseListState: LiveData<DataState<ExpenseListCacheData>> = _expenseListState
    private val _expenseSummaryState = MutableLiveData<DataState<ExpenseReportCacheData>>()
    val expenseSummaryState: LiveData<DataState<ExpenseReportCacheData>> = _expenseSummaryState
    private val _createExpenseState = MutableLiveData<DataState<ExpenseEntryItem>>()
    private val _updateExpenseState = MutableLiveData<DataState<ExpenseEntryItem>>()
    private val _deleteExpenseState = MutableLiveData<DataState<ExpenseListCacheData>>()
    /**
     * Receives the same list states as _expenseListState, but only from startExpenseListFetch.
     * fetchExpenseCategories posts nothing here.
     */
    private val _expenseCategoriesState = MutableLiveData<DataState<ExpenseListCacheData>>()
    val expenseCategoriesState: LiveData<DataState<ExpenseListCacheData>> = _expenseCategoriesState
    private val _expenseDetailState = MutableLiveData<DataState<ExpenseEntryItem>>()
    private val _expenseReportState = MutableLiveData<DataState<ExpenseReportCacheData>>()
    val expenseReportState: LiveData<DataState<ExpenseReportCacheData>> = _expenseReportState
    private val _expenseSyncState = MutableLiveData<DataState<ExpenseEntryItem>>()

    val createExpenseState: LiveData<DataState<ExpenseEntryItem>> = _createExpenseState
    /**
     * Is the same LiveData as expenseReportState under a second name, so both see every report
     * state loadReport posts.
     */
    val reportState: LiveData<DataState<ExpenseReportCacheData>> = _expenseReportState

    val expenseRefreshEvents = expenseRepository.refreshEvents
    val expenseSyncEvents = expenseRepository.syncEvents

    private var expenseListJob: Job? = null
    private var expenseSyncJob: Job? = null
    /**
     * Is the filter of the last list fetch, with page set to 1. refreshExpenseList reloads with
     * it, and syncExpenseEntry writes saved entries into the list it names.
     */
    private var lastExpenseFilterKey = ExpenseListQuery()
    /**
     * Is set by loadReport and reused by fetchExpenseSummary whenever the summary range is not a
     * single day. It stays All until loadReport is first called.
     */
    private var lastReportQueryKey: ExpenseReportQuery = ExpenseReportQuery.All
    private var expenseCategoriesJob: Job? = null
    private val _expenseMonthlySummaryState = MutableLiveData<DataState<ExpenseReportCacheData>>()
    val expenseMonthlySummaryState: LiveData<DataState<ExpenseReportCacheData>> = _expenseMonthlySummaryState
    private var expenseSummaryJob: Job? = null
    /**
     * Holds the range of the last summary request, which refreshExpenseSummary sends again with
     * forceRefresh.
     */
    private var summaryFromDate: String? = null
    private var summaryToDate: String? = null
    private val _loadUserExpenseState = MutableLiveData<DataState<ExpenseUserCashLedgerData>>()
    val ledgerState: LiveData<DataState<ExpenseUserCashLedgerData>> = _loadUserExpenseState
    private var expenseReportJob: Job? = null
    /**
     * Holds the arguments of the last startExpenseQuery call. A new call with equal values is
     * skipped while that load is still running.
     */
    private var lastReportUserId: Int? = null
    private var lastReportFromDate: String? = null
    private var lastReportToDate: String? = null
    private var lastReportPage = 1

    /**
     * Replaces any running list load with one for the first page of the last filter, so a list
     * reached through later pages comes back as page 1.
     */
    fun refreshExpenseList(forceRefresh: Boolean) {
        expenseListJob?.cancel()
        expenseListJob = viewModelScope.launch {
            expenseRepository.loadExpenses(lastExpenseFilterKey, forceRefresh).collect { _expenseListState.postValue(it) }
        }
    }

    /**
     * Passes null dates on as empty strings, and returns whatever the repository gives without
     * posting it anywhere.
     */
    suspend fun fetchExpenseTotals(organizationId: Int, fromDate: String?, toDate: String?) =
        expenseRepository.loadUserCashLedger(organizationId, fromDate.orEmpty(), toDate.orEmpty())

    fun clearExpenseFetchJob() {
        expenseListJob?.cancel()
        expenseListJob = null
    }

    suspend fun createExpense(expenseRequest: ExpenseEntryRequest): DataState<ExpenseEntryItem> {
        // Stops the running list collection so it posts no more states. No reload follows, so a
        // caller that wants the list back calls refreshExpenseList.
        clearExpenseFetchJob()
        return expenseRepository.createExpense(expenseRequest).also {
            _createExpenseState.postValue(it)
        }
    }

    suspend fun deleteExpense(expenseEntryId: Int): DataState<ExpenseListCacheData> {
        clearExpenseFetchJob()
        return expenseRepository.deleteExpense(expenseEntryId).also { _deleteExpenseState.postValue(it) }
    }

    /**
     * Only starts the repository call. Its result is not posted here; the categories come through
     * startExpenseListFetch instead.
     */
    fun fetchExpenseCategories() {
        expenseCategoriesJob?.cancel()
        expenseCategoriesJob = viewModelScope.launch {
            expenseRepository.fetchExpenseCategories()
        }
    }

    fun startExpenseListFetch(query: ExpenseListQuery, forceRefresh: Boolean) {
        // Further pages wait for a running load; the first page replaces it
        if (query.page > 1 && expenseListJob?.isActive == true) {
            // The later-page request is not stored, so nothing starts it after the running load
            // ends.
            return
        }
        // A first page cancels the running load. A later page reaches here only when no load is
        // active, so there is nothing to cancel.
        if (query.page <= 1) {
            expenseListJob?.cancel()
        }
        // The `also` runs inside the coroutine, so lastExpenseFilterKey changes when the load
        // begins, not when this method is called.
        expenseListJob = viewModelScope.launch {
            // The list's meta carries the categories the expense form reads.
            expenseRepository.loadExpenses(query.also { lastExpenseFilterKey = it.copy(page = 1) }, forceRefresh).collect { _expenseListState.postValue(it); _expenseCategoriesState.postValue(it) }
        }
    }

    fun fetchExpenseSummary(fromDate: String?, toDate: String?, forceRefresh: Boolean) {
        summaryFromDate = fromDate
        summaryToDate = toDate
        expenseSummaryJob?.cancel()
        expenseSummaryJob = viewModelScope.launch {
            // If both dates are the same non-null string, a daily query for that day is sent.
            // Otherwise the query last given to loadReport is used, so a range of several days is
            // not itself sent. The dates are still stored for refreshExpenseSummary.
            expenseRepository.loadReport(if (fromDate != null && fromDate == toDate) ExpenseReportQuery.Daily(fromDate) else lastReportQueryKey, forceRefresh).collect { _expenseSummaryState.postValue(it) }
        }
    }

    fun startExpenseQuery(
        userId: Int,
        fromDate: String?,
        toDate: String?,
        page: Int,
        forceRefresh: Boolean
    ) {
        // A page of 0 or a negative page becomes 1, so a page of -3 loads and records page 1.
        val currentPage = if (page < 1) 1 else page
        // A repeat of the running query is skipped unless forced. A finished load, or a change in
        // any one argument, lets the call through.
        if (!forceRefresh &&
            expenseReportJob?.isActive == true &&
            lastReportUserId == userId &&
            lastReportFromDate == fromDate &&
            lastReportToDate == toDate &&
            lastReportPage == currentPage
        ) {
            return
        }
        lastReportUserId = userId
        lastReportFromDate = fromDate
        lastReportToDate = toDate
        lastReportPage = currentPage
        // Cancelling first keeps states from an older query from being posted after this one's.
        expenseReportJob?.cancel()
        expenseReportJob = viewModelScope.launch {
            // onCompletion also runs when the flow is cancelled, so the loading flag is cleared
            // even when a newer query replaces this one.
            expenseRepository.loadUserExpenses(userId, fromDate.orEmpty(), toDate.orEmpty(), currentPage, forceRefresh)
                .onStart { _ledgerLoading.value = true }.onCompletion { _ledgerLoading.value = false }
                .collect { _loadUserExpenseState.postValue(it) }
        }
    }

    /**
     * Only posts to the private detail state. The entry screen gets the detail through
     * loadExpenseEntry instead.
     */
    suspend fun fetchExpenseDetail(expenseEntryId: Int): DataState<ExpenseEntryItem> {
        return expenseRepository.getExpenseDetail(expenseEntryId).also {
            _expenseDetailState.postValue(it)
        }
    }

    suspend fun updateExpense(expenseEntryId: Int, expenseRequest: ExpenseEntryRequest): DataState<ExpenseEntryItem> {
        clearExpenseFetchJob()
        return expenseRepository.updateExpense(expenseEntryId, expenseRequest).also {
            _updateExpenseState.postValue(it)
        }
    }

    /**
     * A StateFlow so the flag can be set synchronously from the flow callbacks in
     * startExpenseQuery.
     */
    private val _ledgerLoading = MutableStateFlow(false)
    val ledgerLoading: StateFlow<Boolean> = _ledgerLoading
    private val _userCashState = MutableLiveData<DataState<ExpenseUserCashData>>()
    val userCashState: LiveData<DataState<ExpenseUserCashData>> = _userCashState
    private val _userCashRefreshing = MutableStateFlow(false)
    val userCashRefreshing: StateFlow<Boolean> = _userCashRefreshing
    private var userCashJob: Job? = null

    /** Entries saved offline and sent later: the temporary id and the server's entry. */
    val pendingSyncEvents: Flow<Pair<Int, ExpenseEntryItem>> =
        expenseRepository.syncEvents.filterIsInstance<ExpenseSyncEvent.Created>().map { it.tempId to it.entry }

    /** Sends what was queued offline, on each return to the list. */
    fun runBackgroundFlow() {
        // Only one sync runs at a time. Calls made while it runs are ignored, not queued.
        if (expenseSyncJob?.isActive == true) return
        expenseSyncJob = viewModelScope.launch { expenseRepository.sync() }
    }

    /**
     * Loads the summary of the last requested range again, from the server, and the people an
     * entry can name (the expense form asks through this call and waits for [usersState]).
     */
    fun refreshExpenseSummary() {
        fetchExpenseSummary(summaryFromDate, summaryToDate, forceRefresh = true)
        loadUsedByUsers()
    }

    /** Writes an entry saved by the form into the cached list and its summary. */
    suspend fun syncExpenseEntry(entry: ExpenseEntryItem) = expenseRepository.expenseUpdateCoroutine(entry, lastExpenseFilterKey)

    suspend fun restoreExpense(expenseEntryId: Int): DataState<ExpenseEntryItem> = expenseRepository.restoreExpense(expenseEntryId)

    fun loadRecycleBin(forceRefresh: Boolean) = expenseRepository.loadRecycleBin(forceRefresh)

    private var reportQueryJob: Job? = null

    fun loadReport(query: ExpenseReportQuery, forceRefresh: Boolean) {
        // Saving the query here makes later fetchExpenseSummary calls with multi-day ranges use
        // it.
        lastReportQueryKey = query
        reportQueryJob?.cancel()
        reportQueryJob = viewModelScope.launch {
            expenseRepository.loadReport(query, forceRefresh).collect { _expenseReportState.postValue(it) }
        }
    }

    fun loadUserCash(fromDate: String?, toDate: String?, forceRefresh: Boolean) {
        userCashJob?.cancel()
        userCashJob = viewModelScope.launch {
            // Shows the refreshing flag only for forced loads. A plain load sets it to false.
            _userCashRefreshing.value = forceRefresh
            expenseRepository.UserCashFlow(fromDate.orEmpty(), toDate.orEmpty(), forceRefresh).collect { _userCashState.postValue(it) }
            // This runs only when the flow finishes normally. If a newer call cancels this one,
            // that call sets the flag itself at its start.
            _userCashRefreshing.value = false
        }
    }

    // The entry screen: what is loaded or saved there, and the delete.
    private val _saveState = MutableLiveData<ApiResult<ExpenseEntryResModel>>()
    val saveState: LiveData<ApiResult<ExpenseEntryResModel>> = _saveState
    private val _deleteState = MutableLiveData<ApiResult<ExpenseListCacheData>>()
    val deleteState: LiveData<ApiResult<ExpenseListCacheData>> = _deleteState

    /**
     * Any non-error state becomes a success with success set to true, the given message, and the
     * entry (or null) in the payload. An error keeps only its message.
     */
    private fun DataState<ExpenseEntryItem>.toEntryResult(message: String): ApiResult<ExpenseEntryResModel> =
        if (this is DataState.Error) ApiResult.Error(this.message)
        else ApiResult.Success(ExpenseEntryResModel(true, message, ExpenseEntryPayload(valueOrNull)))

    fun loadExpenseEntry(expenseEntryId: Int) {
        // A loaded entry goes into saveState with an empty message, so the entry screen reads
        // loads and saves from the same LiveData.
        viewModelScope.launch { _saveState.postValue(fetchExpenseDetail(expenseEntryId).toEntryResult("")) }
    }

    /**
     * Posts the result twice: the DataState through createExpense, and here as an ApiResult with
     * the message "created".
     */
    suspend fun saveExpenseEntry(request: ExpenseEntryRequest): DataState<ExpenseEntryItem> =
        createExpense(request).also { _saveState.postValue(it.toEntryResult("created")) }

    suspend fun updateExpenseEntry(expenseEntryId: Int, request: ExpenseEntryRequest): DataState<ExpenseEntryItem> =
        updateExpense(expenseEntryId, request).also { _saveState.postValue(it.toEntryResult("updated")) }

    // The expense form's used-by/received-by people, as the users response.
    private val _usersState = MutableLiveData<DataState<ExpenseUsersResModel>>()
    val usersState: LiveData<DataState<ExpenseUsersResModel>> = _usersState

    fun loadUsedByUsers() {
        viewModelScope.launch {
            expenseRepository.loadUsers(forceRefresh = true).collect { state ->
                val toModel = { users: List<ExpenseUserItem>? -> users?.let { ExpenseUsersResModel(true, "", ExpenseUsersData(it)) } }
                // Sets the value directly rather than posting, relying on viewModelScope running
                // on the main thread. Fresh and Cached states assert that they carry a list. An
                // error turns a missing list into null data.
                _usersState.value = when (state) {
                    is DataState.Fresh -> DataState.Fresh(toModel(state.data)!!, state.cachedAtMillis)
                    is DataState.Cached -> DataState.Cached(toModel(state.data)!!, state.cachedAtMillis)
                    is DataState.Error -> DataState.Error(toModel(state.data), state.message, state.cachedAtMillis)
                }
            }
        }
    }

    fun deleteExpenseEntry(expenseEntryId: Int) {
        viewModelScope.launch {
            val result = deleteExpense(expenseEntryId)
            // A successful delete with no value still yields a success, carrying an empty
            // ExpenseListCacheData.
            _deleteState.postValue(
                if (result is DataState.Error) ApiResult.Error(result.message) else ApiResult.Success(result.valueOrNull ?: ExpenseListCacheData())
            )
        }
    }
}
