/*
 * Resumption frame for CompanyRepository.submitQrPayment. It stores the awaited result and
 * re-enters that method with itself as the continuation, so the method can pick up its saved
 * state.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AmountContinuation extends ContinuationImpl {
  public Object result;
  public final CompanyRepository repository;
  public int label;

  public AmountContinuation(CompanyRepository companyrepository, ContinuationImpl continuation) {
    super(continuation);
    this.repository = companyrepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.repository.submitQrPayment(0, null, null, 0.0, null, null, null, this);
  }
}
