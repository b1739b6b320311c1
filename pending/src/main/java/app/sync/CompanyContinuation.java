/*
 * Resumption frame for CompanyRepository.setDefaultPaymentMethod, holding its label and one saved
 * int. invokeSuspend records the awaited result and calls the method again with this object so it
 * resumes.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CompanyContinuation extends ContinuationImpl {
  public Object result;
  public final CompanyRepository repository;
  public int label;
  public int index;

  public CompanyContinuation(CompanyRepository companyrepository, ContinuationImpl continuation) {
    super(continuation);
    this.repository = companyrepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.repository.setDefaultPaymentMethod(0, this);
  }
}
