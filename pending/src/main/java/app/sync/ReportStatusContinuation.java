/*
 * Coroutine continuation for ExpenseRepository.loadReportStatus, holding only the step label and
 * the last result.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportStatusContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final ExpenseRepository this$0;

   public ReportStatusContinuation(ExpenseRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets label's sign bit, then passes the repository and this continuation to the static
      // loadReportStatus.
      this.label |= Integer.MIN_VALUE;
      return ExpenseRepository.loadReportStatus(this.this$0, 0, 0, this);
   }
}
