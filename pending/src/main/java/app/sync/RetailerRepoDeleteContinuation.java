/*
 * Saved state for RetailerLedgerRepository.deletePayment with one int slot; invokeSuspend records
 * the incoming value, flags label and calls the static method with the saved repository and
 * itself.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link RetailerLedgerRepository#deletePayment}.
 */
public final class RetailerRepoDeleteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public int i;

    public final RetailerLedgerRepository repository;

    public RetailerRepoDeleteContinuation(RetailerLedgerRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR adds the resume flag without clearing the step bits.
        this.label |= Integer.MIN_VALUE;
        return RetailerLedgerRepository.deletePayment(repository, 0, 0, 0, 0, this);
    }
}
