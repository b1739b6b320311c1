/*
 * Deletes one expense from the list screen behind a loader; a cached or fresh result closes any
 * open detail dialog, updates the list and toasts, and an error toasts its message.
 */
package app.listeners

import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.DataState
import com.my.carocushion.ui.ExpenseListActivity

/** Deletes the expense; a cached or fresh result is the completed deletion. */
class ExpenseDeleter(private val expenseId: Int, private val activity: ExpenseListActivity) {
    suspend operator fun invoke() {
        AppUtils.showLoader(activity, activity.loader)
        val result = activity.viewModel.deleteExpense(expenseId)
        // Hidden before branching, so the loader goes off on both success and error.
        AppUtils.hideLoader(activity, activity.loader)
        when (result) {
            is DataState.Cached, is DataState.Fresh -> {
                activity.expenseDetailController?.dialog?.dismiss()
                val extra = result.valueOrNull
                // A returned list replaces the shown data; otherwise the row is dropped locally by
                // id.
                if (extra != null) {
                    activity.applyExpensesData(extra)
                } else {
                    activity.removeExpenseLocally(expenseId)
                }
                AppUtils.showToast(activity, activity.getString(R.string.expense_deleted))
            }
            is DataState.Error -> AppUtils.showToast(activity, result.message)
        }
    }
}
