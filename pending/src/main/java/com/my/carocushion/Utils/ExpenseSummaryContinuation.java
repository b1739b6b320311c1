/*
 * Holds the values that ExpenseReportRepository.fetchExpenseSummary keeps across a suspension, as
 * a Kotlin coroutine continuation. The L$ fields hold object values, and several of them are
 * Kotlin Ref boxes whose element can be changed in place. The I$ fields hold int values, and label
 * records the resume point. invokeSuspend puts the resumed value in result and calls
 * fetchExpenseSummary again with nulls and this object.
 */
package com.my.carocushion.Utils;

import com.my.carocushion.data.response.ExpenseSummaryData;

import java.io.Serializable;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class ExpenseSummaryContinuation extends ContinuationImpl {
    public Serializable L$20;
    public Object L$21;
    public ExpenseSummaryData L$22;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public int I$5;
    public int I$6;
    public int I$7;
    public Object result;
    public int label;
    public String L$0;
    public Function2 L$1;
    public Ref.ObjectRef L$2;
    public Serializable L$3;
    public String L$4;
    public Object L$5;
    public Integer L$6;
    public String L$7;
    public Object L$8;
    public List L$9;
    public Ref.IntRef L$10;
    public List L$11;
    public String L$12;
    public String L$13;
    public Ref.BooleanRef L$14;
    public Ref.ObjectRef L$15;
    public Ref.ObjectRef L$16;
    public Ref.ObjectRef L$17;
    public Object L$18;
    public ExpensePdfPartPlan L$19;
    public final ExpenseReportRepository owner;

    public ExpenseSummaryContinuation(ExpenseReportRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit keeps the lower bits of label as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchExpenseSummary(null, null, this);
    }
}
