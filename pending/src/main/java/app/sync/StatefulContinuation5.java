/*
 * Continuation for RetailerLedgerRepository.lastStatementQueryByRetailer: on each invokeSuspend it
 * records the resumed value, ORs Integer.MIN_VALUE into label and calls the static method with the
 * captured repository, two zeros, null and this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatefulContinuation5 extends ContinuationImpl {
    public int label;
    public Object result;
    public final RetailerLedgerRepository this$0;

    public StatefulContinuation5(RetailerLedgerRepository retailerLedgerRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = retailerLedgerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RetailerLedgerRepository.lastStatementQueryByRetailer(this.this$0, 0, 0, null, this);
    }
}
