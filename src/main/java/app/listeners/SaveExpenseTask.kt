/*
 * Saves a new expense entry, or updates an existing one, for an ExpenseFormDialog, then reports
 * the outcome. The class is also a function of scope and continuation, so it can be passed as a
 * coroutine block, and invoke starts execute in that continuation. execute shows a loader and
 * calls the view model. It then hides the loader and picks a toast and a dismissal based on the
 * DataState it gets back.
 */
package app.listeners

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.ExpenseEntryRequest

class SaveExpenseTask(
    private val context: ExpenseFormDialog,
    private val entry: ExpenseEntryRequest,
) : (CoroutineScope, Continuation<in Unit>) -> Any? {
    /** The form launches the task as its coroutine block; the continuation slot R8 kept is unused. */
    constructor(context: ExpenseFormDialog, entry: ExpenseEntryRequest, completion: Continuation<*>?) : this(context, entry)

    /**
     * Runs execute without dispatching and returns COROUTINE_SUSPENDED if it suspends, or its
     * result if it finishes; the scope is not used.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? =
        suspend { execute() }.startCoroutineUninterceptedOrReturn(continuation)

    suspend fun execute() {
        val viewModel = context.viewModel
        val progressDialog = context.dialogBuilder
        val dismissListener = context.callbacks
        val hostActivity = context.activity
        AppUtils.showLoader(hostActivity, progressDialog)
        // With an entryId the entry is updated; with none it is saved as new.
        val result = context.entryId
            ?.let { viewModel.updateExpenseEntry(it, entry) }
            ?: viewModel.saveExpenseEntry(entry)
        AppUtils.hideLoader(hostActivity, progressDialog)

        when (result) {
            is DataState.Cached -> {
                AppUtils.showToast(hostActivity, hostActivity.getString(R.string.expense_saved_offline))
                context.dismissDialog()
                dismissListener.invoke(result.data)
            }
            is DataState.Fresh -> {
                val message = hostActivity.getString(
                    if (context.isEditing) {
                        R.string.expense_updated_successfully
                    } else {
                        R.string.expense_created_successfully
                    },
                )
                AppUtils.showToast(hostActivity, message)
                context.dismissDialog()
                dismissListener.invoke(result.data)
            }
            is DataState.Error -> {
                // An error that still carries data is treated as saved offline. Without data, only
                // the error message is shown and the dialog stays open.
                if (result.data != null) {
                    AppUtils.showToast(hostActivity, hostActivity.getString(R.string.expense_saved_offline))
                    context.dismissDialog()
                    dismissListener.invoke(result.data)
                } else {
                    AppUtils.showToast(hostActivity, result.message)
                }
            }
        }
    }
}
