/*
 * Resume state for updateExpense; invokeSuspend writes the incoming value, sets bit 31 of label
 * and calls updateExpense on the repository it holds.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link ExpenseRepository#updateExpense}.
 */
public final class ExpenseRepoQueryContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final ExpenseRepository repository;

    public ExpenseRepoQueryContinuation(ExpenseRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Returns updateExpense's own return value, which is the suspension marker if the method
        // suspends again.
        return repository.updateExpense(0, null, this);
    }
}
