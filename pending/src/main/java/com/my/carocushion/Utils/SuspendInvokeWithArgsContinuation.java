/*
 * Resumes a suspended filtered-report fetch on ReportManager by re-entering fetchFilteredReport
 * with this object as its continuation. Before that call it stores the resume value in result and
 * sets the resume flag on label.
 */
package com.my.carocushion.Utils;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendInvokeWithArgsContinuation extends ContinuationImpl {
    /**
     * Value this continuation was last resumed with, written before fetchFilteredReport is
     * re-entered.
     */
    public Object result;
    /**
     * Resume state; each resume sets its sign bit and leaves the lower bits as they were.
     */
    public int label;
    public final ReportManager owner;

    public SuspendInvokeWithArgsContinuation(ReportManager reportManager, Continuation continuation) {
        super(continuation);
        this.owner = reportManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Both leading arguments are null; a suspension marker is passed through as is, and any
        // other value is wrapped in a Result.
        Object value = this.owner.fetchFilteredReport(null, null, this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result(value);
    }
}
