/*
 * Mode 0 collects uiState into a collector for the activity. Any other mode runs mode 0 inside
 * repeatOnLifecycle(STARTED), so collection stops when the activity stops and restarts when it
 * starts again.
 */
package app.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.my.carocushion.ui.EmployeePieceEntriesActivity

class EmployeePieceEntriesTask(
    private val activity: EmployeePieceEntriesActivity,
    private val mode: Int,
) {
    suspend fun execute() {
        if (mode == 0) {
            activity.viewModel.uiState.collect(pieceEntriesCollector(activity))
            return
        }
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            EmployeePieceEntriesTask(activity, 0).execute()
        }
    }
}
