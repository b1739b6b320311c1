package app.listeners

import com.my.carocushion.data.DataState
import com.my.carocushion.ui.EmployeeStatementActivity
import kotlinx.coroutines.flow.FlowCollector

/** Hands each statement state of the view model to the screen ([EmployeeStatementTask]). */
internal fun statementCollector(activity: EmployeeStatementActivity) = FlowCollector<DataState<Any?>?> { state ->
    if (state != null) EmployeeStatementFunction(activity, 0).invoke(state)
}
