/*
 * Frame for executeAndPost that also keeps a MutableLiveData reference; each resume stores the
 * value, flags label and re-enters executeAndPost on the stored repository.
 */
package app.sync;

import androidx.lifecycle.MutableLiveData;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link ExpenseRepository#executeAndPost}.
 */
public final class ExpenseRepoSearchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * A MutableLiveData kept on the frame; this class itself never posts to it.
     */
    public MutableLiveData liveData;

    public final ExpenseRepository repository;

    public ExpenseRepoSearchContinuation(ExpenseRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.executeAndPost(null, false, null, this);
    }
}
