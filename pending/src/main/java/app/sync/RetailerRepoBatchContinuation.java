/*
 * Saved state for fetchPaymentsPage with three int slots; each resume writes the incoming value,
 * marks label and calls the static method with this object as its continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link RetailerLedgerRepository#fetchPaymentsPage}.
 */
public final class RetailerRepoBatchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Mutable int slots that persist across resumes of this frame.
     */
    public int firstInt, secondInt, thirdInt;

    public final RetailerLedgerRepository repository;

    public RetailerRepoBatchContinuation(RetailerLedgerRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RetailerLedgerRepository.fetchPaymentsPage(repository, 0, 0, 0, this);
    }
}
