package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.EmployeeRepository
import com.my.carocushion.data.DataState
import com.my.carocushion.data.employee.EmployeeStatementQuery
import com.my.carocushion.data.employee.EmployeesListData
import com.my.carocushion.data.employee.EmployeesQuery
import com.my.carocushion.data.request.EmployeeLeaveRequest
import com.my.carocushion.data.response.EmployeeItem
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
public class EmployeeViewModel(
    public final val repository: EmployeeRepository,
) : ViewModel() {
    private final var employeesJob: Job? = null

    private final var statementJob: Job? = null

    private final var leaveJob: Job? = null

    private final var summaryJob: Job? = null

    private final var refreshJob: Job? = null

    private final var currentQuery: EmployeesQuery = EmployeesQuery()

    private final val _employees: MutableLiveData<DataState<EmployeesListData>> = MutableLiveData()

    public final val employees: LiveData<DataState<EmployeesListData>>
        get() = _employees

    private final val _employee: MutableLiveData<DataState<Any?>> = MutableLiveData()

    public final val employee: LiveData<DataState<Any?>>
        get() = _employee

    private final val _statement: MutableLiveData<DataState<Any?>> = MutableLiveData()

    public final val statement: LiveData<DataState<Any?>>
        get() = _statement

    private final val _employeeSummary: MutableLiveData<DataState<Any?>> = MutableLiveData()

    public final val employeeSummary: LiveData<DataState<Any?>>
        get() = _employeeSummary

    private final val _leaveBalance: MutableLiveData<DataState<Any?>> = MutableLiveData()

    public final val leaveBalance: LiveData<DataState<Any?>>
        get() = _leaveBalance

    private final val _leaveList: MutableLiveData<DataState<Any?>> = MutableLiveData()

    public final val leaveList: LiveData<DataState<Any?>> = _leaveList

    private final val _payslips: MutableLiveData<DataState<Any?>> = MutableLiveData()

    public final val payslips: LiveData<DataState<Any?>>
        get() = _payslips

    private final val _payslip: MutableLiveData<DataState<Any?>> = MutableLiveData()

    public final val payslip: LiveData<DataState<Any?>>
        get() = _payslip

    private final val _balances: MutableLiveData<DataState<Any?>> = MutableLiveData()

    public final val balances: LiveData<DataState<Any?>>
        get() = _balances

    private final val _attendance: MutableLiveData<DataState<Any?>> = MutableLiveData()

    public final val attendance: LiveData<DataState<Any?>>
        get() = _attendance

    private final val _payrollSummary: MutableLiveData<DataState<Any?>> = MutableLiveData()

    public final val payrollSummary: LiveData<DataState<Any?>>
        get() = _payrollSummary

    private final val _timesheet: MutableLiveData<DataState<Any?>> = MutableLiveData()

    public final val timesheet: LiveData<DataState<Any?>>
        get() = _timesheet

    private final val _documents: MutableLiveData<DataState<Any?>> = MutableLiveData()

    public final val documents: LiveData<DataState<Any?>>
        get() = _documents

    private final val _notices: MutableLiveData<DataState<Any?>> = MutableLiveData()

    public final val notices: LiveData<DataState<Any?>>
        get() = _notices

    private final val _profile: MutableLiveData<DataState<Any?>> = MutableLiveData()

    public final val profile: LiveData<DataState<Any?>>
        get() = _profile

    private final val _settings: MutableLiveData<DataState<Any?>> = MutableLiveData()

    public final val settings: LiveData<DataState<Any?>>
        get() = _settings

    private final val _myLeaves: MutableLiveData<DataState<Any?>> = MutableLiveData()

    public final val myLeaves: LiveData<DataState<Any?>>
        get() = _myLeaves

    private final val _approvals: MutableLiveData<DataState<Any?>> = MutableLiveData()

    public final val approvals: LiveData<DataState<Any?>>
        get() = _approvals

    private final val _overtime: MutableLiveData<DataState<Any?>> = MutableLiveData()

    public final val overtime: LiveData<DataState<Any?>>
        get() = _overtime

    private final val _transfers: MutableLiveData<DataState<Any?>> = MutableLiveData()

    public final val transfers: LiveData<DataState<Any?>>
        get() = _transfers

    public final val leaveActionState: Flow<DataState<Any?>>
        get() = repository.leaveActions

    private final val _searchResults: MutableLiveData<DataState<Any?>> = MutableLiveData()

    public final val searchResults: LiveData<DataState<Any?>> = _searchResults

    // A new employee goes in front of the list; a known one is replaced by the update,
    // keeping its old balance fields where the update has none.
    private fun updateEmployeeItem(item: EmployeeItem, isNew: Boolean) {
        val mutableData = _employees
        // With no state or no loaded value yet there is no list to patch, so the update is
        // dropped.
        val currentState = mutableData.value ?: return
        val currentData = currentState.valueOrNull ?: return
        val currentList = currentData.employees

        val currentIds = currentList.map { it.id }
        val exists = currentIds.contains(item.id)

        val updatedList: MutableList<EmployeeItem>

        // An item flagged new whose id is already listed falls through to replacement, so no
        // duplicate id is added and the total is unchanged.
        if (isNew && !exists) {
            val mutable = mutableListOf<EmployeeItem>()
            mutable.addAll(listOf(item))
            mutable.addAll(currentList)
            updatedList = mutable
        } else {
            // The replacement keeps list order; if no id matches, the list is copied unchanged.
            val mutable = mutableListOf<EmployeeItem>()
            for (employee in currentList) {
                if (employee.id == item.id) {
                    // Null fields in the update keep the listed values, so a partial update does
                    // not blank balances or notes.
                    val updatedItem =
                        item.copy(
                            outstanding = item.outstanding ?: employee.outstanding,
                            advance = item.advance ?: employee.advance,
                            closingBalance = item.closingBalance ?: employee.closingBalance,
                            openingBalanceDate = item.openingBalanceDate ?: employee.openingBalanceDate,
                            notes = item.notes ?: employee.notes,
                        )
                    mutable.add(updatedItem)
                } else {
                    mutable.add(employee)
                }
            }
            updatedList = mutable
        }

        // The total grows only when an item was actually prepended, e.g. total 40 becomes 41.
        val newTotal = if (isNew && !exists) currentData.total + 1 else currentData.total
        val timestamp = System.currentTimeMillis()
        val newData =
            currentData.copy(
                employees = updatedList,
                total = newTotal,
                cachedAtMillis = timestamp,
            )
        // The patched list is published as Cached stamped with the same time written into the
        // data.
        mutableData.setValue(DataState.Cached(newData, newData.cachedAtMillis))
    }

    public fun reloadFirstPage() {
        // Keeps the current filters and restarts from page 1 with a refresh.
        val query = currentQuery.copy(page = 1)
        loadEmployeesPage(query, true, false)
    }

    public fun fetchEmployeePage(page: Int, forceRefresh: Boolean = false) {
        // Cancels any pending page fetch so only the latest request runs.
        summaryJob?.cancel()
        summaryJob =
            viewModelScope.launch {
                if (forceRefresh) {
                    repository.refreshEmployees(page)
                } else {
                    repository.loadEmployees(page)
                }
            }
    }

    public fun refreshEmployees(isManual: Boolean) {
        // Cancels any running list load so results from an older request cannot arrive after a
        // newer one.
        employeesJob?.cancel()
        employeesJob =
            viewModelScope.launch {
                if (isManual) {
                    // A manual refresh always reloads page 1.
                    repository.refreshEmployees(1)
                } else {
                    repository.autoRefreshEmployees()
                }
            }
    }

    public fun submitLeaveRequest(id: Int, request: EmployeeLeaveRequest) {
        // Not tracked by a job, so repeated submits run concurrently and are not cancelled.
        viewModelScope.launch {
            repository.submitLeaveAction(id, request, false)
        }
    }

    public fun loadEmployeeDetail(id: Int, page: Int) {
        viewModelScope.launch {
            repository.loadEmployee(id, page)
        }
    }

    /**
     * The Int flag is passed straight to the repository.
     */
    public suspend fun fetchEmployeeDetailOnce(id: String, forceRefresh: Int): DataState<Any?> =
        withContext(Dispatchers.IO) {
            repository.fetchEmployeeDetail(id, forceRefresh)
        }

    public fun isEmployeeFresh(id: Int): Boolean {
        // Without session ids nothing is counted as cached, so callers will fetch.
        val session = repository.getSessionIds() ?: return false
        // The key combines both session ids with the employee id; the freshness check must use the
        // same key the cache was stored under.
        val cacheKey = repository.payKey(session.first, session.second, id)
        return repository.leavesCache.isFresh(cacheKey)
    }

    public fun isStatementFresh(query: EmployeeStatementQuery): Boolean {
        val session = repository.getSessionIds() ?: return false
        val cacheKey = repository.statementCacheKey(session.first, session.second, query)
        return repository.attendanceCache.isFresh(cacheKey)
    }

    public fun loadEmployeesPage(query: EmployeesQuery, refresh: Boolean, isLoadMore: Boolean) {
        // Loading more keeps the existing filters and only moves the page; any other load replaces
        // the whole query.
        currentQuery = if (isLoadMore) currentQuery.copy(page = query.page) else query
        // A load-more leaves the running job in place so an earlier page load can complete, but
        // the field then tracks only the newest job.
        if (!isLoadMore) {
            employeesJob?.cancel()
        }
        employeesJob =
            viewModelScope.launch {
                if (refresh) {
                    repository.refreshEmployees(query)
                } else {
                    repository.loadEmployees(query)
                }
            }
    }

    public fun loadLeaveRequests() {
        refreshJob?.cancel()
        refreshJob =
            viewModelScope.launch {
                repository.refreshLeaveRequests()
            }
    }

    public fun loadStatements(query: EmployeeStatementQuery, forceRefresh: Boolean) {
        // Only the latest statement query runs; an earlier one is cancelled.
        statementJob?.cancel()
        statementJob =
            viewModelScope.launch {
                if (forceRefresh) {
                    repository.refreshStatements(query)
                } else {
                    repository.loadStatements(query)
                }
            }
    }

    public suspend fun fetchStatementPage(
        statementId: Int,
        companyId: Int,
        page: Int,
        startDate: String,
        endDate: String,
    ): DataState<Any?> =
        withContext(Dispatchers.IO) {
            repository.fetchStatementPage(statementId, companyId, page, startDate, endDate)
        }

    /**
     * Returns the result and also posts it to the leave list, so observers of that list receive
     * employee data.
     */
    public suspend fun fetchEmployee(id: Int): DataState<Any?> {
        val state =
            withContext(Dispatchers.IO) {
                repository.fetchEmployee(id)
            }
        // postValue is used because this suspend function may be called from outside the main
        // thread.
        _leaveList.postValue(state)
        return state
    }
}
