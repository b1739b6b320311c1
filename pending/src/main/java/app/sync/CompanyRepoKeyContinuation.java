/*
 * Continuation frame for fetchSubscriptionOverview: on resume it saves the value, marks label and
 * hands control back to the repository method.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link CompanyRepository#fetchSubscriptionOverview}.
 */
public final class CompanyRepoKeyContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final CompanyRepository repository;

    public CompanyRepoKeyContinuation(CompanyRepository companyRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = companyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored first, before the re-entry below passes this object back into the method.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.fetchSubscriptionOverview(this);
    }
}
