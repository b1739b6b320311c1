/*
 * Holds the suspension state of getStatementCache and re-enters that static method on resume,
 * passing this object as its continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link EmployeeRepository#getStatementCache}.
 */
public final class BillingRepoVersionContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final EmployeeRepository repository;

    public BillingRepoVersionContinuation(EmployeeRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the lower label bits, the current step, intact and only adds the top bit;
        // for example step 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return EmployeeRepository.getStatementCache(repository, 0, 0, null, this);
    }
}
