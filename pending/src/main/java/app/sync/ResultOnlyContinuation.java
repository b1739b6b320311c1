/*
 * Resumption frame for the static EmployeeRepository.clearRecycleBinCache. It saves only its state
 * label and the awaited result, then re-enters the method passing the repository explicitly.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultOnlyContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final EmployeeRepository repository;

  public ResultOnlyContinuation(EmployeeRepository repository, ContinuationImpl continuation) {
    super(continuation);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return EmployeeRepository.clearRecycleBinCache(this.repository, this);
  }
}
