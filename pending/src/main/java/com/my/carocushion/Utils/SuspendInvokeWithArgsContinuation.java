package com.my.carocushion.Utils;

import n7.Result;
import s7.CoroutineSingletons;
import t7.ContinuationImpl;

/**
 * Continuation for resuming fetchFilteredReport; it keeps the last result and the state label
 * between suspensions.
 */
public final class SuspendInvokeWithArgsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReportManager owner;

    public SuspendInvokeWithArgsContinuation(ReportManager reportManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = reportManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null because the resumed call reads its state from this continuation.
        Object value = this.owner.fetchFilteredReport(null, null, this);
        // A suspension marker goes back unchanged; any other value is wrapped in Result.
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result(value);
    }
}
