/*
 * Continuation for loadNextPage carrying a Mutex and an int slot; on resume it records the value,
 * flags label and calls loadNextPage on the stored repository.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/**
 * Continuation for {@link RetailersRepository#loadNextPage}.
 */
public final class RetailersRepoNextContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Only a reference to the Mutex; no call in this class acquires or releases it.
     */
    public Mutex mutex;
    public int i;

    public final RetailersRepository repository;

    public RetailersRepoNextContinuation(RetailersRepository retailersRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = retailersRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.loadNextPage(this);
    }
}
