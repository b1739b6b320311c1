package app.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.my.carocushion.ui.EmployeeDetailActivity

// Collects the employee detail updates; repeated while the activity is started.
internal suspend fun EmployeeDetailActivity.observeEmployeeDetailState() {
    viewModel.updates.collect { observeDataState(it) }
}

internal suspend fun EmployeeDetailActivity.observeEmployeeDetailLifecycle() {
    // Collection stops below STARTED and resumes on each start; this suspends until destroyed.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeEmployeeDetailState()
    }
}
