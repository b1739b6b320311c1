/*
 * Resumes a suspended ExpenseReportRepository.fetchReport call: invokeSuspend stores the resumed
 * value, flags label and calls fetchReport again with this object as its continuation.
 */
package com.my.carocushion.Utils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of {@link ExpenseReportRepository#fetchReport}; re-enters the suspend method on resume.
 */
public final class SuspendContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ExpenseReportRepository repository;

    public SuspendContinuation2(ExpenseReportRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set here; the lower bits of label are left unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchReport(null, null, null, null, null, null, this);
    }
}
