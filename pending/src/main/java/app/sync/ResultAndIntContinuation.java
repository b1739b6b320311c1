/*
 * Resumption frame for CompanyRepository.loadCachedProfile. It saves only the label and the
 * awaited result, and re-enters the method with itself so it can resume.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultAndIntContinuation extends ContinuationImpl {
  public Object result;
  public final CompanyRepository repository;
  public int label;

  public ResultAndIntContinuation(CompanyRepository companyrepository, ContinuationImpl continuation) {
    super(continuation);
    this.repository = companyrepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.repository.loadCachedProfile(0, 0, this);
  }
}
