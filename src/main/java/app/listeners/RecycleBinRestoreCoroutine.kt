/*
 * Restores one employee from the recycle bin and shows the outcome. A Fresh or Cached result
 * removes the matching row, refreshes the summary and empty state and confirms with a toast. An
 * Error shows its message or a fallback text. The restoring flag is cleared in both cases.
 */
package app.listeners

import android.view.View
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.DataState
import com.my.carocushion.ui.EmployeeRecycleBinActivity

class RecycleBinRestoreCoroutine (private val activity: EmployeeRecycleBinActivity, private val itemId: Int) {
    suspend fun invoke() {
        when (val result = activity.viewModel.restoreEmployee(itemId)) {
            is DataState.Fresh, is DataState.Cached -> {
                AppUtils.hideLoader(activity, activity.loader )
                val items = activity.adapter.items
                // Rows are matched by id converted to Int, and a row with a null id never matches.
                // When no row matches, index is -1 and the list is left unchanged.
                val index = items.indexOfFirst { it.id?.toInt() == itemId }
                if (index >= 0) {
                    items.removeAt(index)
                    activity.adapter.notifyItemRemoved(index)
                }
                activity.updateSummary(activity.adapter.items.toList())
                // Show the empty state only when no employees remain in the bin
                val empty = activity.adapter.items.size == 0
                activity.binding.emptyView.setVisibility(if (empty) View.VISIBLE else View.GONE)
                activity.binding.employeeList.setVisibility(if (empty) View.GONE else View.VISIBLE)
                AppUtils.showToast(activity, activity.getString(R.string.employee_recycle_restored))
            }
            is DataState.Error -> {
                AppUtils.hideLoader(activity, activity.loader )
                AppUtils.showToast(activity, result.message.ifBlank { activity.getString(R.string.error_try_again) })
            }
        }
        activity.restoring = false
    }
}
