/*
 * Continuation for fetchPaymentIndex that keeps three ints and a long between suspensions; when
 * resumed it stores the value, flags label and re-enters the static method with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link RetailerLedgerRepository#fetchPaymentIndex}.
 */
public final class RetailerRepoIndexContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public int firstInt, secondInt, thirdInt;
    public long savedLong;

    public final RetailerLedgerRepository repository;

    public RetailerRepoIndexContinuation(RetailerLedgerRepository retailerLedgerRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = retailerLedgerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Written first, so the value is on the frame before control goes back into
        // fetchPaymentIndex.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RetailerLedgerRepository.fetchPaymentIndex(repository, 0, 0, 0, this);
    }
}
