/*
 * Deletes one expense from the form dialog behind the dialog's loader, then toasts, dismisses the
 * dialog and passes null to its callbacks, or toasts the error message. The class is itself a
 * function of scope and continuation, so it can be handed over as a coroutine block.
 */
package app.listeners

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.DataState

class ExpenseDeleteHandler(
    private val holder: ExpenseFormDialog,
    private val expenseId: Int,
) : (CoroutineScope, Continuation<in Unit>) -> Any? {
    /** The form launches the delete as its coroutine block; the continuation slot R8 kept is unused. */
    constructor(holder: ExpenseFormDialog, expenseId: Int, completion: Continuation<*>?) : this(holder, expenseId)

    /**
     * Starts the suspending invoke() on the given continuation without dispatching, returning its
     * result, or the suspension marker if it suspends.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? =
        suspend { invoke() }.startCoroutineUninterceptedOrReturn(continuation)

    suspend operator fun invoke() {
        val activity = holder.activity
        AppUtils.showLoader(activity, holder.dialogBuilder)
        val result = holder.viewModel.deleteExpense(expenseId)
        AppUtils.hideLoader(activity, holder.dialogBuilder)
        when (result) {
            is DataState.Cached, is DataState.Fresh -> {
                AppUtils.showToast(activity, activity.getString(R.string.expense_deleted))
                holder.dismissDialog()
                holder.callbacks(null)
            }
            is DataState.Error -> {
                AppUtils.showToast(activity, result.message)
            }
        }
    }
}
