/*
 * Resumption frame for CompanyRepository.updateCompanyProfile. It keeps a company model and a
 * profile response in public fields between suspensions of that method.
 */
package app.sync;

import com.my.carocushion.data.response.CompanyModel;
import com.my.carocushion.data.response.CompanyProfileResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CompanyProfileContinuation extends ContinuationImpl {
  public CompanyModel company;
  public Object result;
  public CompanyProfileResponse profile;
  public final CompanyRepository repository;
  public int label;

  public CompanyProfileContinuation(CompanyRepository companyrepository, ContinuationImpl continuation) {
    super(continuation);
    this.repository = companyrepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit on label marks a resumed call, so the re-entered method reuses this frame and
    // the fields saved in it.
    this.label |= Integer.MIN_VALUE;
    return this.repository.updateCompanyProfile(null, null, null, this);
  }
}
