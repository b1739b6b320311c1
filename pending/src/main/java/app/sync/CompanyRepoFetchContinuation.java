/*
 * Resume frame for CompanyRepository.addPaymentMethod: invokeSuspend saves the resumed value, sets
 * the resume bit on label and calls addPaymentMethod on the stored repository.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link CompanyRepository#addPaymentMethod}.
 */
public final class CompanyRepoFetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    /**
     * The repository whose method is re-entered; fixed at construction.
     */
    public final CompanyRepository repository;

    public CompanyRepoFetchContinuation(CompanyRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.addPaymentMethod(null, this);
    }
}
