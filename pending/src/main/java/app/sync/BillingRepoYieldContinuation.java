/*
 * Continuation for EmployeeRepository.markStale; it accepts any Continuation as its completion,
 * not only a ContinuationImpl, and re-enters markStale with itself on resume.
 */
package app.sync;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link EmployeeRepository#markStale}.
 */
public final class BillingRepoYieldContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public int i;
    /**
     * A kotlin Pair kept on the frame; like the int slot above it, it survives across resumes
     * because it lives on this object.
     */
    public Pair value;

    public final EmployeeRepository repository;

    public BillingRepoYieldContinuation(EmployeeRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EmployeeRepository.markStale(repository, 0, this);
    }
}
