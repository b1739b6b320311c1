/*
 * Restores a deleted expense through the activity's view model and updates the recycle bin screen
 * from the result. Fresh and Cached results both count as success. The loader is hidden in either
 * branch, and the restoring flag is reset afterwards so another restore can start.
 */
package app.listeners

import android.view.View
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.DataState
import com.my.carocushion.ui.ExpenseRecycleBinActivity

internal suspend fun ExpenseRestoreJob(activity: ExpenseRecycleBinActivity, expenseId: Int) {
    when (val result = activity.viewModel.restoreExpense(expenseId)) {
        is DataState.Fresh, is DataState.Cached -> {
            AppUtils.hideLoader(activity, activity.loader)

            // The row is found by id rather than by position; an id that is not in the list gives
            // index -1, and removal is skipped.
            activity.adapter.entries.indexOfFirst { it.id == expenseId }.let { index ->
                if (index >= 0) {
                    activity.adapter.entries.removeAt(index)
                    activity.adapter.notifyItemRangeRemoved(index, 1)
                }
            }

            // The summary receives a copy of the remaining entries, not the adapter's mutable
            // list.
            activity.updateSummary(activity.adapter.entries.toList())
            val showEmpty = activity.adapter.entries.isEmpty()
            activity.binding.emptyView.visibility = if (showEmpty) View.VISIBLE else View.GONE
            activity.binding.contentView.visibility = if (showEmpty) View.GONE else View.VISIBLE

            // Falls back to the unknown-user string when the result carries no value or no name.
            val restoredByName = result.valueOrNull?.restoredByName
                ?: activity.getString(R.string.expense_used_by_unknown)

            AppUtils.showToast(
                activity,
                activity.getString(
                    R.string.expense_recycle_restored_by,
                    restoredByName,
                )
            )
        }

        is DataState.Error -> {
            AppUtils.hideLoader(activity, activity.loader)
            AppUtils.showToast(
                activity,
                result.message.ifBlank { activity.getString(R.string.error_try_again) },
            )
        }
    }
    activity.restoring = false
}
