/*
 * Continuation record for ExpenseViewModel.loadExpenseTotals; on resume it keeps the delivered
 * value, marks its flag word and calls loadExpenseTotals with itself.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadExpenseTotalsContinuation extends ContinuationImpl {
    public Object result;
    public int resumeFlags;
    public final ExpenseViewModel owner;

    public LoadExpenseTotalsContinuation(ExpenseViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed result and re-enters the suspend function.
        this.result = obj;
        // Integer.MIN_VALUE is only the sign bit, so flags 3 become -2147483645.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.loadExpenseTotals(0, this);
    }
}
