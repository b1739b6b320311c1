package com.my.carocushion.Utils;

import com.my.carocushion.data.expense.ExpensePdfReportJob;
import com.my.carocushion.data.response.ExpenseReportExportRows;

import java.util.List;

/**
 * Continuation state for generateExpensePdfPart; the fields hold locals that must survive a
 * suspension point.
 */
public final class ExpensePdfReportContinuation2 extends t7.c_2 {
    public ExpensePdfReportJob job;
    public ExpensePdfPartPlan plan;
    public Integer pageNumber;
    public String reportTitle;
    public b8.q block;
    public List rows;
    public ExpenseReportExportRows exportRows;
    public List items;
    public int pageCount;
    public int rowIndex;
    public int itemIndex;
    public Object result;
    public int label;
    public final ExpenseReportRepository owner;

    public ExpensePdfReportContinuation2(ExpenseReportRepository owner, t7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed, so the callee reuses it instead
        // of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.generateExpensePdfPart(null, null, null, null, null, 0, null, this);
    }
}
