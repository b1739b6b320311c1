/*
 * Continuation for ExpenseReportRepository.loadSummary, with only result and label as state.
 * invokeSuspend saves the resumed value, sets the sign bit of label and re-enters loadSummary with
 * nulls, false and this object.
 */
package com.my.carocushion.Utils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SummaryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ExpenseReportRepository owner;

    public SummaryContinuation(ExpenseReportRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadSummary(null, null, null, null, null, false, this);
    }
}
