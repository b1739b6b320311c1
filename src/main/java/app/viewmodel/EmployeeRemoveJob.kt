/*
 * Mode 0 deletes an employee, publishes the result and patches the cached employee list before
 * reloading the first page. Any other mode streams piece rates for the employee into an
 * EightWayStateCollector.
 */
package app.viewmodel

import app.sync.EmployeeDeletionTask
import app.sync.LoadPieceRatesLambda
import com.my.carocushion.data.DataState
import com.my.carocushion.data.employee.EmployeesListData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class EmployeeRemoveJob(private val owner: EmployeeViewModel, private val employeeId: Int, private val mode: Int) {
    suspend operator fun invoke() {
        when (mode) {
            0 -> {
                // The deletion runs on IO, and its result goes to the summary state whether it
                // succeeded or not.
                val summaryResult = withContext(Dispatchers.IO) {
                    EmployeeDeletionTask(owner.repository, employeeId)() }
                owner.mutableSummary.value = summaryResult
                // Only a Fresh or Cached result removes the row locally; an error leaves the list
                // as it was.
                if (summaryResult is DataState.Fresh<*> || summaryResult is DataState.Cached<*>) {
                    val current = owner.mutableEmployees.value
                    val data = current?.valueOrNull as EmployeesListData?
                    if (data != null) {
                        val updated = data.employees.filterNot { it.id == employeeId }
                        // The total is clamped so it cannot go negative: 3 becomes 2, and 0 stays
                        // 0.
                        val nextTotal = (data.total - 1).coerceAtLeast(0)
                        val now = System.currentTimeMillis()
                        val newData = data.copy(employees = updated, total = nextTotal, cachedAtMillis = now)
                        // The patched list is stored as Cached, stamped with the same time as its
                        // cachedAtMillis.
                        owner.mutableEmployees.value = DataState.Cached(newData, now)
                    }
                }
                // Runs after every deletion attempt, including failed ones.
                owner.reloadFirstPage()
            }
            else -> {
                flow { LoadPieceRatesLambda(owner.repository, employeeId)(this) }
                    .flowOn(Dispatchers.IO)
                    .collect(EightWayStateCollector(owner, 5))
            }
        }
    }
}
