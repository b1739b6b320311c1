/*
 * Models an expense entry change as created, updated or deleted; a deletion carries only the
 * expense id.
 */
package com.my.carocushion.data.expense

import com.my.carocushion.data.response.ExpenseEntryItem

/** A change to an expense entry. */
sealed class ExpenseSyncEvent {
    /**
     * A creation also carries a tempId beside the entry.
     */
    data class Created(val tempId: Int, val entry: ExpenseEntryItem) : ExpenseSyncEvent()
    data class Updated(val entry: ExpenseEntryItem) : ExpenseSyncEvent()
    data class Deleted(val expenseId: Int) : ExpenseSyncEvent()
}
