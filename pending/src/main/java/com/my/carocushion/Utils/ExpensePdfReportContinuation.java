/*
 * Continuation that lets ExpenseReportRepository.generateExpensePdf resume after it suspends. It
 * holds the owning repository, a report job slot and the value delivered on resumption, then calls
 * back into that method with itself as the continuation.
 */
package com.my.carocushion.Utils;

import com.my.carocushion.data.expense.ExpensePdfReportJob;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpensePdfReportContinuation extends ContinuationImpl {
    public ExpensePdfReportJob job;
    public Object result;
    public final ExpenseReportRepository owner;
    public int resultState;

    public ExpensePdfReportContinuation(ExpenseReportRepository expenseReportRepository, Continuation continuation) {
        super(continuation);
        this.owner = expenseReportRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of resultState before re-entering generateExpensePdf, which gets null
        // or zero for every other argument on this path.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.generateExpensePdf(null, null, 0, 0, null, this);
    }
}
