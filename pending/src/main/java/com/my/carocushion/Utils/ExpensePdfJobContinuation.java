package com.my.carocushion.Utils;

import com.my.carocushion.data.expense.ExpensePdfReportJob;

/**
 * Continuation state for runExpensePdfReportJob, keeping the job across suspension.
 */
public final class ExpensePdfJobContinuation extends t7.c_2 {
    public ExpensePdfReportJob job;
    public Object result;
    public int label;
    public final ExpenseReportRepository owner;

    public ExpensePdfJobContinuation(ExpenseReportRepository owner, t7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit flags resumption so the frame is reused.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runExpensePdfReportJob(null, this);
    }
}
