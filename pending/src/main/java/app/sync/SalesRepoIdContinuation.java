/*
 * Saved state for SalesRepository.loadSalesNotDeleted with two int slots; invokeSuspend writes the
 * incoming value, marks label and re-enters the static method with the repository and itself.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link SalesRepository#loadSalesNotDeleted}.
 */
public final class SalesRepoIdContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Int slots, 0 by default, that persist between resumes.
     */
    public int firstInt, secondInt;

    public final SalesRepository repository;

    public SalesRepoIdContinuation(SalesRepository salesRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = salesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SalesRepository.loadSalesNotDeleted(repository, 0, 0, this);
    }
}
