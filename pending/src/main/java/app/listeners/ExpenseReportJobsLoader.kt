package app.listeners

import android.view.View
import com.my.carocushion.data.expense.ExpensePdfReportJob
import com.my.carocushion.ui.ExpenseGenerateReportActivity

/** Observes and lists the expense PDF report jobs of the report screen. */
class ExpenseReportJobsLoader(
    private val activity: ExpenseGenerateReportActivity,
) {
    /**
     * Suspends for as long as the store emits, and every update only triggers a reload.
     */
    suspend fun observeUpdates() {
        activity.reportStore.updates.collect { onReportJobUpdated(activity) }
    }

    /** Lists the report jobs of the current user, filtered by the target user when one is set. */
    suspend fun loadJobs() {
        val companyId = activity.tenantSessionManager.companyId()
        // A missing user id reads as 0.
        val userId = activity.tenantSessionManager.prefs.preferences.getInt("user_id", 0)
        val jobs = activity.reportStore.listJobs(companyId, userId)
        // With a target user set, only that user's cash jobs are kept; without one, every user
        // cash job is dropped.
        val filtered =
            jobs.filter { job: ExpensePdfReportJob ->
                if (activity.targetUserId > 0) {
                    job.isUserCash && job.targetUserId == activity.targetUserId
                } else {
                    !job.isUserCash
                }
            }
        activity.adapter.setItems(filtered)
        // The empty-list footer shows only when no job survives the filter.
        activity.binding.footerText3.visibility = when {
            filtered.isNotEmpty() -> View.GONE
            else -> View.VISIBLE
        }
    }
}
