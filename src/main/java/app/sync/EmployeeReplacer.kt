/*
 * Builds a function object that swaps one employee in an EmployeesListData, matched by id, for a
 * replacement and stamps the copy with the given timestamp.
 */
package app.sync

import com.my.carocushion.data.employee.EmployeesListData
import com.my.carocushion.data.response.EmployeeItem

/** Replace one employee by id and update the timestamp. */
internal class EmployeeReplacer(
    private val timestamp: Long,
    private val employeeId: Int,
    private val replacement: EmployeeItem
) : (EmployeesListData) -> EmployeesListData {

    override fun invoke(data: EmployeesListData): EmployeesListData {
        val idx = data.employees.indexOfFirst { it.id == employeeId }
        // If no employee matches, the input is returned unchanged, including its timestamp.
        if (idx < 0) return data
        val newList = data.employees.toMutableList()
        newList[idx] = replacement
        return data.copy(employees = newList, cachedAtMillis = timestamp)
    }
}
