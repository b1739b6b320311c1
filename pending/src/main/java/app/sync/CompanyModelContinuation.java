/*
 * Resumption frame for CompanyRepository.saveCompanyProfileCache. Its public fields keep a company
 * model, a timestamp and two ints for that method while it is suspended.
 */
package app.sync;

import com.my.carocushion.data.response.CompanyModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CompanyModelContinuation extends ContinuationImpl {
  public CompanyModel company;
  public long cachedAtMillis;
  public Object result;
  public final CompanyRepository repository;
  public int label;
  public int flags;
  public int index;

  public CompanyModelContinuation(CompanyRepository companyrepository, ContinuationImpl continuation) {
    super(continuation);
    this.repository = companyrepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit marks this frame as being resumed, so the re-entered method reuses it rather
    // than building a new one.
    this.label |= Integer.MIN_VALUE;
    return this.repository.saveCompanyProfileCache(null, 0L, this);
  }
}
