/*
 * Continuation record for ExpenseViewModel.updateExpenseEntry; on resume it keeps the delivered
 * value, marks its flag word and calls updateExpenseEntry with 0, null and itself.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateExpenseEntryContinuation extends ContinuationImpl {
    public Object result;
    public int resumeFlags;
    public final ExpenseViewModel owner;

    public UpdateExpenseEntryContinuation(ExpenseViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed result and re-enters the suspend function.
        this.result = obj;
        // Only the sign bit is added: flags 0 become -2147483648.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.updateExpenseEntry(0, null, this);
    }
}
