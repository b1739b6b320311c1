/*
 * Resume frame for countPayments holding three ints and a long; each resume saves the value, sets
 * the top label bit and re-enters countPayments on the stored repository.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link RetailerLedgerRepository#countPayments}.
 */
public final class RetailerRepoCountContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public int firstInt, secondInt, thirdInt;
    /**
     * Long slot, 0 by default until assigned, kept between resumes.
     */
    public long savedLong;

    public final RetailerLedgerRepository repository;

    public RetailerRepoCountContinuation(RetailerLedgerRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.countPayments(0, 0, 0, this);
    }
}
