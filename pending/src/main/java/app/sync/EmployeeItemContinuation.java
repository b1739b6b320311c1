/*
 * Resumption frame for the static EmployeeRepository.saveEmployee, which takes the repository as
 * its first argument. Its fields hold an employee item and a timestamp across suspension.
 */
package app.sync;

import com.my.carocushion.data.response.EmployeeItem;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmployeeItemContinuation extends ContinuationImpl {
  public long cachedAtMillis;
  public EmployeeItem employee;
  public Object result;
  public final EmployeeRepository repository;
  public int label;

  public EmployeeItemContinuation(EmployeeRepository EmployeeRepository, ContinuationImpl continuation) {
    super(continuation);
    this.repository = EmployeeRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit flags the call below as a resumption of this frame, not a fresh call.
    this.label |= Integer.MIN_VALUE;
    return app.sync.EmployeeRepository.saveEmployee(this.repository, null, this);
  }
}
