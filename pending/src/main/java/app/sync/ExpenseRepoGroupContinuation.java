/*
 * Holds the suspended state of markReportsStale and, on resume, stores the value, flags the resume
 * bit and calls the static method again with the saved repository.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link ExpenseRepository#markReportsStale}.
 */
public final class ExpenseRepoGroupContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final ExpenseRepository repository;

    public ExpenseRepoGroupContinuation(ExpenseRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR rather than assignment keeps the current step in the low bits.
        this.label |= Integer.MIN_VALUE;
        return ExpenseRepository.markReportsStale(repository, this);
    }
}
