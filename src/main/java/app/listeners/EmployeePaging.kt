/*
 * Pages an in-memory employee list on the client side.
 */
package app.listeners

import app.ledger.ui.EmployeeListAdapter
import com.my.carocushion.data.response.EmployeeItem

/**
 * Puts page [page] (1-based, [limit] a page) of these employees into [target] and makes it the
 * adapter's list; the caller refreshes the adapter.
 */
fun List<EmployeeItem>.assignPageTo(page: Int, target: MutableList<EmployeeItem>, adapter: EmployeeListAdapter, limit: Int) {
    // A page of 0 or less counts as page 1. With a limit of 20, page 3 appends items 40 to 59
    // after those already in target.
    target.addAll(drop((page - 1).coerceAtLeast(0) * limit).take(limit))
    adapter.items = target
}
