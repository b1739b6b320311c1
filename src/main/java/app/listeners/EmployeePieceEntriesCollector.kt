package app.listeners

import com.my.carocushion.data.DataState
import com.my.carocushion.ui.EmployeePieceEntriesActivity
import kotlinx.coroutines.flow.FlowCollector

/** Hands each piece-entries state of the view model to the screen ([EmployeePieceEntriesTask]). */
internal fun pieceEntriesCollector(activity: EmployeePieceEntriesActivity) = FlowCollector<DataState<Any?>?> { state ->
    if (state != null) EmployeePieceEntriesActivity.onEntriesState(activity, state)
}
