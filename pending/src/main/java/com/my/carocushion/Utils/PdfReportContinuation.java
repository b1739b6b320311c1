/*
 * Continuation that lets ExpenseReportRepository.generatePdfReport resume after it suspends. It
 * keeps the owning repository, a name and two report job slots alongside the resumed value, and
 * re-enters that method with itself as the continuation.
 */
package com.my.carocushion.Utils;

import com.my.carocushion.data.expense.ExpensePdfReportJob;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PdfReportContinuation extends ContinuationImpl {
    public ExpensePdfReportJob job;
    public String name;
    public ExpensePdfReportJob reportJob;
    public Object result;
    public final ExpenseReportRepository owner;
    public int resultState;

    public PdfReportContinuation(ExpenseReportRepository expenseReportRepository, Continuation continuation) {
        super(continuation);
        this.owner = expenseReportRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of resultState is set on each resumption, and the re-entered
        // generatePdfReport gets null for both of its other arguments.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.generatePdfReport(null, null, this);
    }
}
