/*
 * Records where a suspended ExpenseReportRepository.runExpensePdfReportJob call stopped, as a
 * Kotlin coroutine continuation. The job and label fields are kept between suspensions, and
 * invokeSuspend hands the resumed value back to that method.
 */
package com.my.carocushion.Utils;

import com.my.carocushion.data.expense.ExpensePdfReportJob;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpensePdfJobContinuation extends ContinuationImpl {
    public ExpensePdfReportJob job;
    public Object result;
    public int label;
    public final ExpenseReportRepository owner;

    public ExpensePdfJobContinuation(ExpenseReportRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit marks this call as a resume and keeps the lower bits of label as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runExpensePdfReportJob(null, this);
    }
}
