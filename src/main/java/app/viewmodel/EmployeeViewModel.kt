/*
 * Hilt view model that turns EmployeeRepository calls into observable state for the employee
 * screens. Most loaders launch a coroutine in viewModelScope, cancel the job stored in a Job
 * field, and collect a repository flow into one MutableLiveData or into the single _uiState
 * StateFlow. Several loaders share a Job field, so starting one cancels another that writes a
 * different state. The employee list is filled by loads built from currentQuery and patched in
 * place by updateEmployeeItem after a save. Leave add and edit results go out through a buffered
 * SharedFlow, and the @JvmField aliases let outside helpers write the same LiveData objects.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.listeners.EmployeeUiModel
import app.error.ErrorMapper
import app.sync.CompanyLeavesFlow
import app.sync.EmployeeRepository
import app.sync.addLeave
import app.sync.deleteEarning
import app.sync.generatePieSalary
import app.sync.isDateInEarningPeriod
import app.sync.loadEmployeeLeaves
import app.sync.recordPayment
import app.sync.restoreEmployee
import app.sync.updateLeave
import app.sync.SaveOvertimeEntry
import com.my.carocushion.data.DataState
import com.my.carocushion.data.employee.EmployeeStatementQuery
import com.my.carocushion.data.employee.EmployeesListData
import com.my.carocushion.data.employee.EmployeesQuery
import com.my.carocushion.data.request.EmployeeLeaveRequest
import com.my.carocushion.data.request.EmployeeOvertimeRequest
import com.my.carocushion.data.request.EmployeePaymentRequest
import com.my.carocushion.data.request.EmployeeRequest
import com.my.carocushion.data.response.EmployeePaymentItem
import com.my.carocushion.data.response.EmployeePaymentsPayload
import app.sync.EmployeeDataLoader
import com.my.carocushion.data.response.EmployeeItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map
import androidx.lifecycle.asFlow
import java.time.LocalDate
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
public class EmployeeViewModel @Inject constructor(
    public final val repository: EmployeeRepository,
) : ViewModel() {
    /**
     * Holds the list collection started by refreshEmployees and loadEmployeesPage; each of those
     * cancels the one before, except a load-more call in loadEmployeesPage.
     */
    private final var employeesJob: Job? = null

    /**
     * Shared by loadStatements and loadStatement, so starting either cancels the other even though
     * one writes _statement and the other _uiState.
     */
    private final var statementJob: Job? = null

    /**
     * Shared by loadLeaves, which writes _leaveList, and loadCompanyLeaves, which writes _uiState;
     * the later call stops the earlier collection.
     */
    private final var leaveJob: Job? = null

    /**
     * Only fetchEmployeePage uses this, so it cancels its own earlier fetch but not a list
     * collection held in employeesJob, and both can then write _employees.
     */
    private final var summaryJob: Job? = null

    /**
     * Shared by loadLeaveRequests, loadRecycleBin, refreshPayments and loadPieceEntries: starting
     * any one of them cancels whichever of the others is still running.
     */
    private final var refreshJob: Job? = null

    /**
     * Filters and page of the list last requested. Only loadEmployeesPage replaces it;
     * reloadFirstPage, fetchEmployeePage and refreshEmployees make page copies from it without
     * storing them.
     */
    private final var currentQuery: EmployeesQuery = EmployeesQuery()

    /**
     * Written by the list loaders and by updateEmployeeItem, which can only patch it while it
     * holds a state that carries data.
     */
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

    /**
     * The getter is evaluated on each access, so _leaveActions being declared further down does
     * not matter at runtime.
     */
    public final val leaveActionState: Flow<DataState<Any?>>
        get() = _leaveActions

    private final val _searchResults: MutableLiveData<DataState<Any?>> = MutableLiveData()

    public final val searchResults: LiveData<DataState<Any?>> = _searchResults

    // A new employee goes in front of the list; a known one is replaced by the update,
    // keeping its old balance fields where the update has none.
    internal fun updateEmployeeItem(item: EmployeeItem, isNew: Boolean) {
        val mutableData = _employees
        // With no state yet, or a state without data on the next line, there is no list to patch
        // and the call returns without setting anything.
        val currentState = mutableData.value ?: return
        val currentData = currentState.valueOrNull ?: return
        val currentList = currentData.employees

        val currentIds = currentList.map { it.id }
        // Membership by id picks the branch: isNew with an unknown id prepends, and every other
        // case, including isNew with an id already listed, replaces in place.
        val exists = currentIds.contains(item.id)

        val updatedList: MutableList<EmployeeItem>

        // Example: ids [1, 2] with total 2 and an item with id 3 and isNew true give [3, 1, 2] and
        // total 3; the same item with isNew false matches nothing, so the list stays [1, 2] but a
        // fresh Cached state is still set.
        if (isNew && !exists) {
            val mutable = mutableListOf<EmployeeItem>()
            mutable.addAll(listOf(item))
            mutable.addAll(currentList)
            updatedList = mutable
        } else {
            val mutable = mutableListOf<EmployeeItem>()
            for (employee in currentList) {
                if (employee.id == item.id) {
                    // Only these five fields fall back to the old entry when the update has null.
                    // For example, outstanding null in the update and 500 before keeps 500; every
                    // other field comes from item as sent.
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

        // The total grows by one only on a real insert, matching the branch above, so replacing an
        // entry never changes the count.
        val newTotal = if (isNew && !exists) currentData.total + 1 else currentData.total
        val timestamp = System.currentTimeMillis()
        val newData =
            currentData.copy(
                employees = updatedList,
                total = newTotal,
                cachedAtMillis = timestamp,
            )
        // setValue must run on the main thread, so callers such as saveEmployee have to resume
        // there. The state is marked Cached with the time stamped just above.
        mutableData.setValue(DataState.Cached(newData, newData.cachedAtMillis))
    }

    public fun reloadFirstPage() {
        // Keeps the current filters, goes back to page 1, forces a network refresh and, because it
        // is not a load-more, cancels the running list collection.
        val query = currentQuery.copy(page = 1)
        loadEmployeesPage(query, true, false)
    }

    /**
     * The requested page is not stored in currentQuery, so a later refreshEmployees(false) loads
     * the page held there rather than this one.
     */
    public fun fetchEmployeePage(page: Int, forceRefresh: Boolean = false) {
        summaryJob?.cancel()
        summaryJob =
            viewModelScope.launch {
                if (forceRefresh) {
                    repository.refreshEmployees(currentQuery.copy(page = page)).collect { _employees.value = it }
                } else {
                    repository.loadEmployees(currentQuery.copy(page = page)).collect { _employees.value = it }
                }
            }
    }

    public fun refreshEmployees(isManual: Boolean) {
        employeesJob?.cancel()
        employeesJob =
            viewModelScope.launch {
                // A manual refresh forces page 1 from the network; otherwise the stored query,
                // page included, goes through loadEmployees.
                if (isManual) {
                    repository.refreshEmployees(currentQuery.copy(page = 1)).collect { _employees.value = it }
                } else {
                    repository.loadEmployees(currentQuery).collect { _employees.value = it }
                }
            }
    }

    public fun submitLeaveRequest(id: Int, request: EmployeeLeaveRequest) {
        viewModelScope.launch {
            // The shared flow has no replay, so a result emitted while nothing collects
            // leaveActionState is dropped. With a collector, up to 8 results can wait before emit
            // suspends.
            _leaveActions.emit(repository.addLeave(id, request))
        }
    }

    public fun loadEmployeeDetail(id: Int, page: Int) {
        viewModelScope.launch {
            // Only a cached employee is posted; on a cache miss nothing is set and observers keep
            // the previous state.
            repository.getCachedEmployee(id)?.let { _employee.value = DataState.Cached(it, System.currentTimeMillis()) }
        }
    }

    public suspend fun fetchEmployeeDetailOnce(leaveDate: String, employeeId: Int): Boolean =
        withContext(Dispatchers.IO) {
            repository.isDateInEarningPeriod(leaveDate, employeeId)
        }

    public fun isEmployeeFresh(id: Int): Boolean {
        // getSessionIds gives a company id and user id pair. Without a session the answer is
        // false; otherwise both ids and the employee id form the key looked up in the payments
        // cache.
        val session = repository.getSessionIds() ?: return false
        val cacheKey = repository.paymentsCacheKey(session.first, session.second, id)
        return repository.paymentsCache.isFresh(cacheKey)
    }

    public fun isStatementFresh(query: EmployeeStatementQuery): Boolean {
        // Same as isEmployeeFresh, but the key is built from the session ids and the whole
        // statement query, and it is checked in the statement cache.
        val session = repository.getSessionIds() ?: return false
        val cacheKey = repository.statementCacheKey(session.first, session.second, query)
        return repository.statementCache.isFresh(cacheKey)
    }

    public fun loadEmployeesPage(query: EmployeesQuery, refresh: Boolean, isLoadMore: Boolean) {
        // On load-more only the argument's page is taken and the stored filters stay; otherwise
        // the whole query replaces them.
        currentQuery = if (isLoadMore) currentQuery.copy(page = query.page) else query
        // A load-more leaves the earlier collection running and only stores the new job, so both
        // write _employees; any other load cancels first.
        if (!isLoadMore) {
            employeesJob?.cancel()
        }
        employeesJob =
            viewModelScope.launch {
                if (refresh) {
                    repository.refreshEmployees(currentQuery).collect { _employees.value = it }
                } else {
                    repository.loadEmployees(currentQuery).collect { _employees.value = it }
                }
            }
    }

    public fun loadLeaveRequests() {
        refreshJob?.cancel()
        refreshJob =
            viewModelScope.launch {
                // Always the current month of the device clock, with refresh forced. It writes
                // _leaveList, the same state loadLeaves writes through leaveJob.
                repository.CompanyLeavesFlow(LocalDate.now().year, LocalDate.now().monthValue, true).collect { _leaveList.value = it }
            }
    }

    public fun loadStatements(query: EmployeeStatementQuery, forceRefresh: Boolean) {
        statementJob?.cancel()
        statementJob =
            viewModelScope.launch {
                // Both branches hand the flag's value to employeeStatement, and each emission goes
                // to _statement, unlike loadStatement.
                if (forceRefresh) {
                    repository.employeeStatement(query, true).collect { _statement.value = it }
                } else {
                    repository.employeeStatement(query, false).collect { _statement.value = it }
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
            // Builds the query from the id and the two dates, forces a refresh, waits for the flow
            // to finish and returns its final emission; last() throws NoSuchElementException if
            // the flow emits nothing.
            repository.employeeStatement(EmployeeStatementQuery(statementId, startDate, endDate), true).last()
        }

    /**
     * Returns the result and also posts it to the employee state, so observers of that state
     * receive employee data.
     */
    public suspend fun restoreEmployee(id: Int): DataState<Any?> {
        val state =
            withContext(Dispatchers.IO) {
                repository.restoreEmployee(id)
            }
        // postValue hands the state to the main thread later, so the caller gets it back before
        // observers see it, and two quick posts can collapse into the last one.
        _employee.postValue(state)
        return state
    }

    // ---- What the employee screens read (list, recycle bin, payments, leaves, statement) ----

    private final val _leaveActions = MutableSharedFlow<DataState<Any?>>(extraBufferCapacity = 8)

    /** The list as [app.listeners.EmployeeListLoader] shows it, from the same states as [employees]. */
    public val employeesFlow: Flow<EmployeeUiModel>
        get() = _employees.asFlow().map { state ->
            val data = state.valueOrNull
            // Order matters: the no-internet error is matched before the general error, and any
            // other state without data or with an empty list maps to Empty.
            when {
                state is DataState.Error && state.message == ErrorMapper.NO_INTERNET -> EmployeeUiModel.NoInternet
                state is DataState.Error -> EmployeeUiModel.Error(state.message)
                data == null || data.employees.isEmpty() -> EmployeeUiModel.Empty
                else -> EmployeeUiModel.Data(data)
            }
        }

    /** The list page held in Room for this query, or null when nothing is cached. */
    public suspend fun getCachedEmployees(query: EmployeesQuery): EmployeesListData? {
        // Destructures the session pair; without a session this returns null and the page cache is
        // not read.
        val (companyId, userId) = repository.getSessionIds() ?: return null
        return repository.getEmployeesPage(companyId, userId, query)
    }

    /** Adds an employee or, with an id, edits it; the list is patched with the saved employee. */
    public suspend fun saveEmployee(employeeId: Int?, request: EmployeeRequest): DataState<EmployeeItem> {
        // A null id means create, and the saved employee is later prepended; an id means update,
        // and the matching entry is replaced.
        val result = if (employeeId == null) repository.createEmployee(request) else repository.updateEmployee(employeeId, request)
        // Only a result carrying an employee patches the list; a failed result leaves the list as
        // it was and is returned to the caller.
        result.valueOrNull?.let { updateEmployeeItem(it, employeeId == null) }
        return result
    }

    /** Moves the employee to the recycle bin and takes it off the list ([EmployeeRemoveJob]). */
    public fun removeEmployee(employeeId: Int) {
        // Runs in viewModelScope, so it ends if the view model is cleared; no Job field holds it,
        // so no loader here cancels it.
        viewModelScope.launch { EmployeeRemoveJob(this@EmployeeViewModel, employeeId, 0)() }
    }

    // The states as the decompiled helpers (EightWayStateCollector, EmployeeRemoveJob ...) set them.
    @JvmField val mutableEmployees = _employees
    /**
     * Each alias, mutableEmployees included, is the same MutableLiveData behind a public state, so
     * a value set through it reaches that state's observers.
     */
    @JvmField val mutableSummary = _employeeSummary
    @JvmField val mutableEmployeeDetail = _employee
    @JvmField val mutableDocuments = _documents
    @JvmField val mutableAttendance = _attendance
    @JvmField val mutableSettings = _settings
    @JvmField val mutableBalances = _balances
    @JvmField val mutableApprovals = _approvals
    @JvmField val mutableLeaveBalance = _leaveBalance
    @JvmField val mutableLeaveList = _leaveList
    @JvmField val mutableProfile = _profile
    @JvmField val mutableSearchResults = _searchResults
    @JvmField val mutablePayslips = _payslips
    @JvmField val mutableNotices = _notices
    @JvmField val mutableTimesheet = _timesheet
    @JvmField val mutablePayrollSummary = _payrollSummary
    @JvmField val mutablePayslipDetail = _payslip
    @JvmField val mutableOvertime = _overtime

    /** The state of the screen's main load (payments, statement, piece entries): null until the first. */
    private final val _uiState = MutableStateFlow<DataState<Any?>?>(null)
    /**
     * uiState and updates expose the same flow. A StateFlow skips a value equal to the current
     * one, and among the loaders writing it only the latest write remains.
     */
    public val uiState: StateFlow<DataState<Any?>?> = _uiState
    public val updates: StateFlow<DataState<Any?>?> get() = _uiState

    public fun loadRecycleBin(forceRefresh: Boolean) {
        refreshJob?.cancel()
        // Shares both refreshJob and _uiState with payments and piece entries, so the recycle bin
        // replaces whichever of those was being shown.
        refreshJob = viewModelScope.launch { repository.loadRecycleBin(forceRefresh).collect { _uiState.value = it } }
    }

    /** The cached payments of the employee (no network), or null. */
    public suspend fun loadPayments(employeeId: Int): EmployeePaymentsPayload? =
        withContext(Dispatchers.IO) { EmployeeDataLoader(employeeId, 1, repository).load() as EmployeePaymentsPayload? }

    /**
     * Cancels any loader sharing refreshJob, then streams the payment states into _uiState.
     */
    public fun refreshPayments(employeeId: Int, forceRefresh: Boolean) {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch { repository.loadPayments(employeeId, forceRefresh).collect { _uiState.value = it } }
    }

    /**
     * Returns the repository result only; no state here changes, so a screen showing payments must
     * reload them itself.
     */
    public suspend fun recordPayment(employeeId: Int, request: EmployeePaymentRequest): DataState<EmployeePaymentItem> =
        repository.recordPayment(employeeId, request)

    public suspend fun reversePayment(employeeId: Int, paymentId: Int): DataState<Unit> =
        repository.reversePayment(employeeId, paymentId)

    /** Runs a leave delete (SummaryLoadJob) in this view model's scope; its result goes to [timesheet]. */
    public fun launchSummaryLoad(job: SummaryLoadJob) {
        // Not stored in any Job field, so no other loader here cancels it.
        viewModelScope.launch { job() }
    }

    public fun loadLeaves(employeeId: Int, forceRefresh: Boolean = false) {
        leaveJob?.cancel()
        // Writes _leaveList and cancels a running loadCompanyLeaves, which shares leaveJob.
        leaveJob = viewModelScope.launch { repository.employeeLeaves(employeeId, forceRefresh).collect { _leaveList.value = it } }
    }

    /** Sends the edit of a leave already saved; the result goes where new leaves' results go. */
    public fun markLeaveSync(employeeId: Int, leaveId: Int, request: EmployeeLeaveRequest) {
        // Goes through the same flow as submitLeaveRequest, so the same no-collector drop applies.
        viewModelScope.launch { _leaveActions.emit(repository.updateLeave(employeeId, leaveId, request)) }
    }

    public suspend fun deleteLeave(employeeId: Int, leaveId: Int, recalculateSalary: Boolean): DataState<Any?> =
        repository.deleteLeave(employeeId, leaveId, recalculateSalary)

    /** The month's piece entries of the employee (piece entries screen). */
    public fun loadPieceEntries(employeeId: Int, year: Int, month: Int, forceRefresh: Boolean) {
        refreshJob?.cancel()
        // The repository returns a single value, not a flow, so the job assigns it once and ends.
        refreshJob = viewModelScope.launch { _uiState.value = repository.loadPieceEntries(employeeId, year, month, forceRefresh) }
    }

    /** The month's piece salary, earned from the month's piece entries. */
    public suspend fun generatePieceSalary(employeeId: Int, month: Int, year: Int): DataState<Any?> =
        repository.generatePieSalary(employeeId, month, year)

    public suspend fun deleteEarning(employeeId: Int, earningId: Int): DataState<Any?> =
        repository.deleteEarning(employeeId, earningId)

    /** An overtime entry saved; its result goes to [payslips] (RequestCoroutine kind 3 in the first commit). */
    public fun saveOvertime(employeeId: Int, request: EmployeeOvertimeRequest) {
        viewModelScope.launch {
            // The save runs on IO and the assignment resumes on the view model's main dispatcher,
            // where setting value is allowed; it overwrites whatever _payslips held.
            _payslips.value = withContext(Dispatchers.IO) { SaveOvertimeEntry(repository, employeeId, request)() }
        }
    }

    /** Every employee's leaves in one month (absent management). */
    public fun loadCompanyLeaves(year: Int, month: Int, forceRefresh: Boolean) {
        leaveJob?.cancel()
        // Year and month come from the caller, and each emission goes to _uiState.
        leaveJob = viewModelScope.launch { repository.CompanyLeavesFlow(year, month, forceRefresh).collect { _uiState.value = it } }
    }

    public fun loadStatement(query: EmployeeStatementQuery, forceRefresh: Boolean) {
        statementJob?.cancel()
        // Writes _uiState, not _statement, and cancels a running loadStatements through the shared
        // statementJob.
        statementJob = viewModelScope.launch { repository.employeeStatement(query, forceRefresh).collect { _uiState.value = it } }
    }
}
