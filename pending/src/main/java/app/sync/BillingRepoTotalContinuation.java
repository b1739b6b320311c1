/*
 * Continuation frame for EmployeeRepository.getEmployee, with one extra int slot; resuming saves
 * the incoming value, flags the resume and re-enters the static method.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link EmployeeRepository#getEmployee}.
 */
public final class BillingRepoTotalContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Extra int slot, public and mutable, whose value persists between resumes of this frame.
     */
    public int i;

    public final EmployeeRepository repository;

    public BillingRepoTotalContinuation(EmployeeRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EmployeeRepository.getEmployee(repository, 0, 0, 0, this);
    }
}
