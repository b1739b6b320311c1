/*
 * Continuation for ExpenseRepository.withSyncLock carrying a Mutex and an int slot; invokeSuspend
 * saves the resumed value and re-enters withSyncLock on the stored repository.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/**
 * Continuation for {@link ExpenseRepository#withSyncLock}.
 */
public final class ExpenseRepoListContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Only a reference is kept here; this class never locks or releases the Mutex itself.
     */
    public Mutex mutex;
    public int i;

    public final ExpenseRepository repository;

    public ExpenseRepoListContinuation(ExpenseRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.withSyncLock(this);
    }
}
