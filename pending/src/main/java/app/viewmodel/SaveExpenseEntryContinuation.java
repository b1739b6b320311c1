/*
 * Continuation record for ExpenseViewModel.saveExpenseEntry: it holds the resumed value and a flag
 * word and re-enters saveExpenseEntry with null and itself.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveExpenseEntryContinuation extends ContinuationImpl {
    public Object result;
    public int resumeFlags;
    public final ExpenseViewModel owner;

    public SaveExpenseEntryContinuation(ExpenseViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed result and re-enters the suspend function.
        this.result = obj;
        // Adds the sign bit only; flags 1 become -2147483647.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.saveExpenseEntry(null, this);
    }
}
