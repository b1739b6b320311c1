/*
 * Defines the payment filter choices of the payments screen; each carries the string resource that
 * its menu item shows.
 */
package app.listeners

import androidx.annotation.StringRes
import com.my.carocushion.R

/** The payments screen's filter menu (EmployeePaymentsActivity.onPopupMenuItemClicked): which payments are listed. */
enum class FilterMode(@StringRes val label: Int) {
    ALL(R.string.employee_payment_filter_all),
    SALARY(R.string.employee_payment_filter_salary),
    ADVANCE(R.string.employee_payment_filter_advance),
    REVERSED(R.string.employee_payment_filter_reversed),
}
