/*
 * Drives the employee screen from view model results by reading and writing the activity's own
 * paging state: currentPage, currentList, allEmployees and employeeRepositoryList. The collecting
 * path turns each result into a skeleton, bound data, an empty view or a flash error. When a load
 * fails and rows are already held, it falls back to page 1 of allEmployees. The cache path draws
 * stored results first and only then asks the activity to load.
 */
package app.listeners

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.ui.EmployeeListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the employee list: 0 collects the view model's results, 1 does so while the
// activity is started, and the rest shows cached data before loading the list.
class EmployeeListLoader(
    private val activity: EmployeeListActivity,
    private val variant: Int,
) {
    /**
     * Variants 0 and 1 suspend for as long as collection runs, so this call does not return while
     * the flow keeps emitting.
     */
    suspend operator fun invoke() {
        when (variant) {
            // Results are handled one at a time in emission order, and each one redraws the state
            // below before the next is taken.
            0 -> activity.viewModel.employeesFlow.collect { result ->
                // Clear any previous flash errors before fetching
                activity.flashErrorRunnable?.let { activity.flashErrorHandler.removeCallbacks(it) }

                // Loading and Data draw directly. The other cases choose by what is already held:
                // currentList is the shown page, which is cleared and refilled below, and
                // allEmployees is the full set.
                when (result) {
                    is EmployeeUiModel.Loading -> {
                        activity.showSkeleton()
                    }
                    is EmployeeUiModel.Data -> {
                        // applyPagination gets the whole result, while bindList gets only its
                        // employees.
                        activity.applyPagination(result.data)
                        activity.bindList(result.data.employees)
                        Toast.makeText(activity, "List is updated", Toast.LENGTH_SHORT).show()
                    }
                    is EmployeeUiModel.Empty -> {
                         // An empty result keeps what is on screen when either list holds rows.
                         // For example, an empty currentList with 20 rows in allEmployees still
                         // counts as data, so only the toast is shown.
                         val hasData = activity.currentList.isNotEmpty() || activity.allEmployees.isNotEmpty()
                         if (hasData) {
                            Toast.makeText(activity, "List is updated", Toast.LENGTH_SHORT).show()
                         } else {
                            activity.showEmpty()
                         }
                    }
                    is EmployeeUiModel.NoInternet -> {
                        if (activity.allEmployees.isNotEmpty()) {
                            // Resets to page 1 and clears currentList first, so assignPageTo
                            // starts from page 1 on an empty currentList rather than on the old
                            // page.
                            activity.currentPage = 1
                            activity.currentList.clear()
                            activity.allEmployees.assignPageTo(
                                activity.currentPage,
                                activity.currentList,
                                activity.employeeRepositoryList,
                                activity.limit,
                            )
                            // The notification follows the rebuild. The subtitle then counts
                            // allEmployees, for example 45 for 45 held rows, not the length of the
                            // page.
                            activity.employeeRepositoryList.notifyDataSetChanged()
                            activity.updateToolbarSubtitle(activity.allEmployees.size)
                            AppUtils.showFlashError(activity, "No Internet Connection")
                        } else {
                            // With nothing held to fall back on, the full no-internet state is
                            // shown instead of a flash.
                            AppUtils.showNoInternet(activity)
                        }
                    }
                    is EmployeeUiModel.Error -> {
                        // Uses the same page-1 fallback as NoInternet, but the error message is
                        // flashed in both cases and replaces any flash already shown.
                        if (activity.allEmployees.isNotEmpty()) {
                            activity.currentPage = 1
                            activity.currentList.clear()
                            activity.allEmployees.assignPageTo(
                                activity.currentPage,
                                activity.currentList,
                                activity.employeeRepositoryList,
                                activity.limit,
                            )
                            activity.employeeRepositoryList.notifyDataSetChanged()
                            activity.updateToolbarSubtitle(activity.allEmployees.size)
                        }
                        activity.replaceFlashError(result.message)
                    }
                    else -> {
                        // For any other result, a generic flash error appears only when nothing at
                        // all is held. The empty view appears whenever the current page is empty,
                        // even if allEmployees still has rows.
                        if (activity.currentList.isEmpty() && activity.allEmployees.isEmpty()) {
                            activity.replaceFlashError(AppUtils.getSafeErrorMessage(activity))
                        }
                        if (activity.currentList.isEmpty()) {
                            activity.showEmpty()
                        }
                    }
                }
            }
            // repeatOnLifecycle cancels the block when the activity drops below STARTED and runs
            // it again on return, so collection starts afresh each time. This call suspends until
            // the lifecycle is destroyed.
            1 -> activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collects the results while the activity is at least STARTED.
                EmployeeListLoader(activity, 0)()
            }
            else -> {
                // 1. Show cached data immediately, or the skeleton if there is none
                val query = activity.currentQuery
                // The cache lookup runs on the IO dispatcher with the query read before switching,
                // so a later change to currentQuery does not affect this read.
                val cached = withContext(Dispatchers.IO) {
                    activity.viewModel.getCachedEmployees(query)
                }
                // A hit is drawn at once with false as bindList's second argument, and a miss
                // shows the skeleton. In either case loadList(false) follows.
                if (cached != null) {
                    activity.applyPagination(cached)
                    activity.bindList(cached.employees, false)
                } else {
                    activity.showSkeleton()
                }
                // 2. Then load the list
                activity.loadList(false)
            }
        }
    }
}
