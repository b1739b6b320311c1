/*
 * Continuation for ExpenseRepository.deleteExpense: invokeSuspend stores the resumed value, sets
 * label's sign bit and calls deleteExpense(0, this) on the captured repository.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;
    public final ExpenseRepository this$0;

    public SaveContinuation2(ExpenseRepository expenseRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = expenseRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteExpense(0, this);
    }
}
