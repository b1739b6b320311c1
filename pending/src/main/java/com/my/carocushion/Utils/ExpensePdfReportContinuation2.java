/*
 * Keeps the state of ExpenseReportRepository.generateExpensePdfPart between suspensions as a
 * Kotlin coroutine continuation. The plan, page number, title, block, row lists and the page, row
 * and item counters stay in fields, and label records the resume point. invokeSuspend stores the
 * resumed value and re-enters that method with this object.
 */
package com.my.carocushion.Utils;

import com.my.carocushion.data.expense.ExpensePdfReportJob;
import com.my.carocushion.data.response.ExpenseReportExportRows;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function3;

public final class ExpensePdfReportContinuation2 extends ContinuationImpl {
    public ExpensePdfReportJob job;
    public ExpensePdfPartPlan plan;
    public Integer pageNumber;
    public String reportTitle;
    public Function3 block;
    public List rows;
    public ExpenseReportExportRows exportRows;
    public List items;
    public int pageCount;
    public int rowIndex;
    public int itemIndex;
    public Object result;
    public int label;
    public final ExpenseReportRepository owner;

    public ExpensePdfReportContinuation2(ExpenseReportRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        // Only the continuation carries data here; every other argument is null or 0.
        return this.owner.generateExpensePdfPart(null, null, null, null, null, 0, null, this);
    }
}
