/*
 * Coroutine continuation for ExpenseRepository.useCachedQueryWithRetry, holding only the step
 * label and the last result.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportsContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final ExpenseRepository this$0;

   public ReportsContinuation(ExpenseRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets label's sign bit before handing this continuation back to useCachedQueryWithRetry.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.useCachedQueryWithRetry(0, 0, this);
   }
}
