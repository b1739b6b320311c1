/*
 * Defines the leave filter choices of the leaves screen; each carries the label string that its
 * menu item shows.
 */
package app.listeners

import androidx.annotation.StringRes
import com.my.carocushion.R

/** The leaves screen's filter menu (EmployeeLeavesActivity.onFilterItemSelected): which leaves are listed. */
enum class RecordFilter(@StringRes val label: Int) {
    ALL(R.string.employee_leave_filter_all),
    THIS_MONTH(R.string.employee_leave_filter_month),
    FULL_DAY(R.string.employee_leave_filter_full),
    HALF_DAY(R.string.employee_leave_filter_half),
}
