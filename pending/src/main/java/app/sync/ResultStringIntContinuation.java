/*
 * Resumption frame for CompanyRepository.updatePaymentMethod, keeping one int and the label across
 * suspension. invokeSuspend hands back the awaited result and re-enters the method.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultStringIntContinuation extends ContinuationImpl {
    public int page;
    public Object result;
    public final CompanyRepository repository;
    public int label;

    public ResultStringIntContinuation(CompanyRepository companyrepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = companyrepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updatePaymentMethod(0, null, this);
    }
}
