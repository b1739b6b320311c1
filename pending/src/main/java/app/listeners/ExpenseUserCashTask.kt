/*
 * Mode 0 collects the view model's user-cash state into a collector bound to the activity, and
 * stays suspended while it collects. Any other mode reads cached data for the selected date range
 * on the IO dispatcher and shows it, or shows the skeleton when there is none. It then starts a
 * fresh expense filter.
 */
package app.listeners

import com.my.carocushion.data.response.ExpenseUserCashData
import com.my.carocushion.ui.ExpenseUserCashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExpenseUserCashTask(
    private val activity: ExpenseUserCashActivity,
    private val mode: Int,
) {
    suspend fun execute() {
        if (mode == 0) {
            activity.viewModel.userCashState.collect(userCashCollector(activity))
            return
        }

        val viewModel = activity.viewModel
        val fromDate = activity.selectedFromDate
        val toDate = activity.selectedToDate
        // Show cached data right away, then refresh from the filter
        val data: ExpenseUserCashData? = withContext(Dispatchers.IO) {
            viewModel.repository.getCachedUserCash(fromDate, toDate)
        }
        if (data != null) {
            activity.bindData(data)
            activity.setSkeletonVisible(false)
            val cachedAtMillis = data.cachedAtMillis
            // A timestamp of 0 or less is passed as null, so the banner gets no cached time.
            activity.showStatusBanner(false, if (cachedAtMillis > 0L) cachedAtMillis else null, true)
        } else {
            activity.setSkeletonVisible(true)
        }
        activity.viewModel.startExpenseFilter(activity.selectedFromDate, activity.selectedToDate, false)
    }
}
