/*
 * Keeps the suspended state of EmployeeRepository.deleteEmployee; each resume stores the incoming
 * value and re-enters that static method with this object as its continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link EmployeeRepository#deleteEmployee}.
 */
public final class BillingRepoDeleteContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final EmployeeRepository repository;

    public BillingRepoDeleteContinuation(EmployeeRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resume rather than a fresh entry, while the low
        // bits keep the current step.
        this.label |= Integer.MIN_VALUE;
        return EmployeeRepository.deleteEmployee(repository, 0, this);
    }
}
