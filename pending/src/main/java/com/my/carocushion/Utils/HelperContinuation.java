package com.my.carocushion.Utils;

/**
 * Continuation state for TenantAuthHandler.authenticate.
 */
public final class HelperContinuation extends t7.c_2 {
    public Object result;
    public int label;
    public final TenantAuthHandler owner;

    public HelperContinuation(TenantAuthHandler owner, t7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this frame as resumed for reuse.
        this.label |= Integer.MIN_VALUE;
        return this.owner.authenticate(false, this);
    }
}
