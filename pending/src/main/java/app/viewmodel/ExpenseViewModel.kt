package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.sync.ExpenseRepository

import com.my.carocushion.data.DataState
import com.my.carocushion.data.expense.ExpenseListQuery
import com.my.carocushion.data.expense.ExpenseReportQuery
import com.my.carocushion.data.request.ExpenseEntryRequest

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class ExpenseViewModel @Inject constructor(
    private val expenseRepository: ExpenseRepository
) : ViewModel() {

    private val _expenseListState = MutableLiveData<DataState>()
    val expenseListState: LiveData<DataState> = _expenseListState
    private val _expenseSummaryState = MutableLiveData<DataState>()
    val expenseSummaryState: LiveData<DataState> = _expenseSummaryState
    private val _createExpenseState = MutableLiveData<DataState>()
    private val _updateExpenseState = MutableLiveData<DataState>()
    private val _deleteExpenseState = MutableLiveData<DataState>()
    private val _expenseCategoriesState = MutableLiveData<DataState>()
    val expenseCategoriesState: LiveData<DataState> = _expenseCategoriesState
    private val _expenseDetailState = MutableLiveData<DataState>()
    private val _expenseReportState = MutableLiveData<DataState>()
    val expenseReportState: LiveData<DataState> = _expenseReportState
    private val _expenseSyncState = MutableLiveData<DataState>()

    val createExpenseState = expenseRepository.createExpenseEvent
    val reportState = expenseRepository.updateExpenseEvent

    val expenseRefreshEvents = expenseRepository.refreshEvents
    val expenseSyncEvents = expenseRepository.syncEvents

    private var expenseListJob: Job? = null
    private var expenseSyncJob: Job? = null
    private var lastExpenseFilterKey = ExpenseListQuery()
    private var lastReportQueryKey: ExpenseReportQuery = ExpenseReportQuery.All
    private var expenseCategoriesJob: Job? = null
    private val _expenseMonthlySummaryState = MutableLiveData<DataState>()
    val expenseMonthlySummaryState: LiveData<DataState> = _expenseMonthlySummaryState
    private var expenseSummaryJob: Job? = null
    private var summaryFromDate: String? = null
    private var summaryToDate: String? = null
    private val _loadUserExpenseState = MutableLiveData<DataState>()
    val loadUserExpenseState: LiveData<DataState> = _loadUserExpenseState
    private var expenseReportJob: Job? = null
    private var lastReportUserId: Int? = null
    private var lastReportFromDate: String? = null
    private var lastReportToDate: String? = null
    private var lastReportPage = 1

    fun refreshExpenseList(forceRefresh: Boolean) {
        expenseListJob?.cancel()
        expenseListJob = viewModelScope.launch {
            expenseRepository.refreshExpenseList(forceRefresh)
        }
    }

    suspend fun fetchExpenseTotals(organizationId: Int, fromDate: String?, toDate: String?) =
        expenseRepository.fetchExpenseTotals(organizationId, fromDate, toDate)

    fun clearExpenseFetchJob() {
        expenseListJob?.cancel()
        expenseListJob = null
    }

    suspend fun createExpense(expenseRequest: ExpenseEntryRequest?): DataState {
        // Any running list load is cancelled before the write so it cannot publish data from
        // before the change.
        clearExpenseFetchJob()
        return expenseRepository.createExpense(expenseRequest).also {
            _createExpenseState.postValue(it)
        }
    }

    suspend fun deleteExpense(expenseEntryId: Int): DataState {
        clearExpenseFetchJob()
        return expenseRepository.deleteExpense(expenseEntryId).also { _deleteExpenseState.postValue(it) }
    }

    fun fetchExpenseCategories() {
        expenseCategoriesJob?.cancel()
        expenseCategoriesJob = viewModelScope.launch {
            expenseRepository.fetchExpenseCategories()
        }
    }

    fun fetchExpenses(query: ExpenseListQuery, forceRefresh: Boolean) {
        // Further pages wait for a running load; the first page replaces it
        if (query.page > 1 && expenseListJob?.isActive == true) {
            return
        }
        if (query.page <= 1) {
            expenseListJob?.cancel()
        }
        expenseListJob = viewModelScope.launch {
            expenseRepository.loadExpenses(query, forceRefresh)
        }
    }

    fun fetchExpenseSummary(fromDate: String?, toDate: String?, forceRefresh: Boolean) {
        // The range is stored even if the load is later cancelled, so it always reflects the last
        // requested dates.
        summaryFromDate = fromDate
        summaryToDate = toDate
        expenseSummaryJob?.cancel()
        expenseSummaryJob = viewModelScope.launch {
            expenseRepository.loadExpenseSummary(fromDate, toDate, forceRefresh)
        }
    }

    fun fetchUserExpenseEntries(
        userId: Int,
        fromDate: String?,
        toDate: String?,
        page: Int,
        forceRefresh: Boolean
    ) {
        // Pages below 1, such as 0 or -3, are treated as page 1.
        val currentPage = if (page < 1) 1 else page
        // A duplicate request for the same user, dates and page while one is running is skipped
        // unless forceRefresh is set.
        if (!forceRefresh &&
            expenseReportJob?.isActive == true &&
            lastReportUserId == userId &&
            lastReportFromDate == fromDate &&
            lastReportToDate == toDate &&
            lastReportPage == currentPage
        ) {
            return
        }
        // The key is recorded before launching so a repeat call made right away is recognised as a
        // duplicate.
        lastReportUserId = userId
        lastReportFromDate = fromDate
        lastReportToDate = toDate
        lastReportPage = currentPage
        expenseReportJob?.cancel()
        expenseReportJob = viewModelScope.launch {
            expenseRepository.loadUserExpenses(userId, fromDate, toDate, currentPage, forceRefresh)
        }
    }

    suspend fun fetchExpenseDetail(expenseEntryId: Int): DataState {
        return expenseRepository.getExpenseDetail(expenseEntryId).also {
            _expenseDetailState.postValue(it)
        }
    }

    suspend fun updateExpense(expenseEntryId: Int, expenseRequest: ExpenseEntryRequest?): DataState {
        clearExpenseFetchJob()
        return expenseRepository.updateExpense(expenseEntryId, expenseRequest).also {
            _updateExpenseState.postValue(it)
        }
    }
}
