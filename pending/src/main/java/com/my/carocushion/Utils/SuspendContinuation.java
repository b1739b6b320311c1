/*
 * Holds the saved locals and the resume state of a suspended BenchmarkUtils.runInternal call. When
 * resumed, it stores the result and re-enters runInternal with this object as the continuation,
 * passing null, null and 0 for the other arguments.
 */
package com.my.carocushion.Utils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class SuspendContinuation extends ContinuationImpl {
    public String L$0;
    public String L$1;
    public Iterator L$2;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public long J$0;
    public Object result;
    public int label;
    public final BenchmarkUtils owner;

    public SuspendContinuation(BenchmarkUtils benchmarkUtils, Continuation continuation) {
        super(continuation);
        this.owner = benchmarkUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before re-entry, and the lower bits keep the saved state,
        // so runInternal sees this object as a resumption carrying result.
        this.label |= Integer.MIN_VALUE;
        return BenchmarkUtils.runInternal(this.owner, null, null, 0, this);
    }
}
