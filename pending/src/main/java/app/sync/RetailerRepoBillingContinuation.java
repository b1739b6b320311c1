/*
 * Continuation for fetchBillingSummary that carries a Mutex and an int slot; invokeSuspend stores
 * the resumed value and calls fetchBillingSummary again on the stored repository.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/**
 * Continuation for {@link RetailerLedgerRepository#fetchBillingSummary}.
 */
public final class RetailerRepoBillingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Held only as a reference; nothing in this class calls lock or unlock on it.
     */
    public Mutex mutex;
    public int i;

    public final RetailerLedgerRepository repository;

    public RetailerRepoBillingContinuation(RetailerLedgerRepository retailerLedgerRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = retailerLedgerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.fetchBillingSummary(this);
    }
}
