/*
 * Resume frame for resetRecycleBinEntry: invokeSuspend records the incoming value, marks label and
 * re-enters the static method, passing only the repository and itself.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link ExpenseRepository#resetRecycleBinEntry}.
 */
public final class ExpenseRepoFlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    /**
     * Repository handed back to the static method on each resume; set once in the constructor.
     */
    public final ExpenseRepository repository;

    public ExpenseRepoFlowContinuation(ExpenseRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ExpenseRepository.resetRecycleBinEntry(repository, this);
    }
}
