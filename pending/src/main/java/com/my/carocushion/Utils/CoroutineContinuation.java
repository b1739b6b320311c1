/*
 * Holds the suspended state of a PagedLoader.loadPage call. invokeSuspend stores the value it is
 * resumed with, flags label and re-enters loadPage on the owner, passing itself as the
 * continuation.
 */
package com.my.carocushion.Utils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineContinuation extends ContinuationImpl {
    public int firstSpilledInt;
    public int secondSpilledInt;
    public String spilledString;
    public Object result;
    /**
     * Only the sign bit is set here; the other bits are left as they were before the resume.
     */
    public int label;
    public final PagedLoader owner;

    public CoroutineContinuation(PagedLoader owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as a resumption.
        this.label |= 0x80000000;
        return this.owner.loadPage(0, 0, null, this);
    }
}
