/*
 * Holds the resume state for RetailerLedgerRepository.getCount: invokeSuspend records the value it
 * is resumed with, sets label's sign bit and calls getCount again with itself as the last
 * argument.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountContinuation extends ContinuationImpl {
    public Integer L$0;
    public int label;
    public Object result;
    public final RetailerLedgerRepository this$0;

    public CountContinuation(RetailerLedgerRepository retailerLedgerRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = retailerLedgerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getCount(0, 0, null, this);
    }
}
