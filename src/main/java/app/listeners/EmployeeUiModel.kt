/*
 * Lists the states the employee list renders. Data and Error carry payloads, while the other three
 * are singletons compared by identity.
 */
package app.listeners

import com.my.carocushion.data.employee.EmployeesListData

/**
 * What the employee list shows next ([EmployeeListLoader] case 0): the skeleton, a page of
 * employees, the empty state, the offline notice or an error message.
 */
sealed class EmployeeUiModel {
    object Loading : EmployeeUiModel()
    data class Data(val data: EmployeesListData) : EmployeeUiModel()
    object Empty : EmployeeUiModel()
    object NoInternet : EmployeeUiModel()
    data class Error(val message: String) : EmployeeUiModel()
}
