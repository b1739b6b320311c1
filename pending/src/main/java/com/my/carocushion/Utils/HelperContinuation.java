/*
 * Continuation for TenantAuthHandler.authenticate: result and label persist across a suspension,
 * and invokeSuspend stores the resumed value, sets the sign bit of label and calls
 * authenticate(false, this) again.
 */
package com.my.carocushion.Utils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HelperContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TenantAuthHandler owner;

    public HelperContinuation(TenantAuthHandler owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.authenticate(false, this);
    }
}
