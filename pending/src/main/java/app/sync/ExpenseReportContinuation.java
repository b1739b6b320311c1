/*
 * Coroutine continuation for ExpenseRepository.getCachedDataUnit that keeps an ExpenseReportQuery,
 * the step label and the last result.
 */
package app.sync;

import com.my.carocushion.data.expense.ExpenseReportQuery;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpenseReportContinuation extends ContinuationImpl {
   public ExpenseReportQuery L$0;
   public int label;
   public Object result;
   public final ExpenseRepository this$0;

   public ExpenseReportContinuation(ExpenseRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets label's sign bit, then passes the repository and this continuation back into the
      // static getCachedDataUnit.
      this.label |= Integer.MIN_VALUE;
      return ExpenseRepository.getCachedDataUnit(this.this$0, 0, 0, null, this);
   }
}
