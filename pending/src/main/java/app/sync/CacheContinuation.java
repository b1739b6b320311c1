/*
 * Coroutine continuation for EmployeeRepository.cacheEmployees, keeping the step label, the last
 * result, an int and a String across suspension.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheContinuation extends ContinuationImpl {
   public int I$0;
   public String L$0;
   public int label;
   public Object result;
   public final EmployeeRepository this$0;

   public CacheContinuation(EmployeeRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label, then re-enters cacheEmployees with this object as its
      // continuation.
      this.label |= Integer.MIN_VALUE;
      return EmployeeRepository.cacheEmployees(this.this$0, 0, 0, 0, null, this);
   }
}
