/*
 * Resume frame for CompanyRepository.fetchInvoices, which takes only the continuation;
 * invokeSuspend records the incoming value, flags the resume and calls fetchInvoices again.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link CompanyRepository#fetchInvoices}.
 */
public final class CompanyRepoIdContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final CompanyRepository repository;

    public CompanyRepoIdContinuation(CompanyRepository companyRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = companyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Returns whatever fetchInvoices returns, which is the suspension marker if the method
        // suspends again.
        return repository.fetchInvoices(this);
    }
}
