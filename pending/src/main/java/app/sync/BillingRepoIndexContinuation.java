/*
 * Saved coroutine frame for getRecycleBinCache; unlike most of its sibling continuations it
 * resumes through an instance call on the stored repository rather than a static method.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link EmployeeRepository#getRecycleBinCache}.
 */
public final class BillingRepoIndexContinuation extends ContinuationImpl {
    /**
     * Receives the value or failure the awaited call resumed with; it is set before re-entry.
     */
    public Object result;
    public int label;

    public final EmployeeRepository repository;

    public BillingRepoIndexContinuation(EmployeeRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.getRecycleBinCache(0, 0, this);
    }
}
