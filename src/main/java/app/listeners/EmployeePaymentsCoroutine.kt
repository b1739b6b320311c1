package app.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.my.carocushion.ui.EmployeePaymentsActivity

// Collects the payments state; repeated while the activity is started.
internal suspend fun EmployeePaymentsActivity.observePaymentsState() {
    viewModel.uiState.collect { onPaymentsState(it) }
}

internal suspend fun EmployeePaymentsActivity.observePaymentsLifecycle() {
    // repeatOnLifecycle cancels collection below STARTED and restarts it on each start, suspending
    // until the lifecycle is destroyed.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        observePaymentsState()
    }
}

// Binds the payments payload when there is one, otherwise shows the skeleton, then reloads.
internal suspend fun EmployeePaymentsActivity.loadEmployeePayments() {
    viewModel.loadPayments(employeeId)?.let {
        lastUnpaidEarnings = it.unpaidEarnings
        bindAll(it.payments)
    } ?: showSkeleton()
    // Reload runs in both branches; the loader appears only when the employee's data isn't fresh.
    reload(showLoader = !viewModel.isEmployeeFresh(employeeId), userTriggered = false)
}
