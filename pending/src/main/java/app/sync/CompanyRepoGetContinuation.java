/*
 * Frame for deletePaymentMethod that also keeps one int slot; each resume stores the incoming
 * value and re-enters the method on the saved repository.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link CompanyRepository#deletePaymentMethod}.
 */
public final class CompanyRepoGetContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Int slot kept on the frame, so its value persists from one resume to the next.
     */
    public int i;

    public final CompanyRepository repository;

    public CompanyRepoGetContinuation(CompanyRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.deletePaymentMethod(0, this);
    }
}
