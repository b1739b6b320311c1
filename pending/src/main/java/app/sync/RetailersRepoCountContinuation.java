/*
 * Resume frame for RetailersRepository.countRetailers; invokeSuspend saves the incoming value,
 * sets the resume bit and re-enters the static method with the stored repository and itself.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link RetailersRepository#countRetailers}.
 */
public final class RetailersRepoCountContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final RetailersRepository repository;

    public RetailersRepoCountContinuation(RetailersRepository retailersRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = retailersRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Keeps the current step in the low bits; for example step 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return RetailersRepository.countRetailers(repository, 0, this);
    }
}
