package app.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.my.carocushion.ui.RetailerPaymentsActivity

/** Collects the payments state of the retailer payments screen. */
class RetailerPaymentsCollector(
    private val activity: RetailerPaymentsActivity,
) {
    /** Collects the state while the activity is at least STARTED. */
    suspend fun collectWhenStarted() {
        // Collection stops when the activity drops below STARTED and restarts from a fresh collect
        // each time it returns to STARTED.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A new collector is created on every restart.
            activity.viewModel.paymentsState.collect(PaymentSyncCollector(activity))
        }
    }
}
