package app.sync;

import t7.Continuation;

/**
 * Suspend state for ExpenseRepository.loadReportStatus.
 */
public final class ReportStatusContinuation extends Continuation {
   public int label;
   public Object result;
   public final ExpenseRepository this$0;

   public ReportStatusContinuation(ExpenseRepository repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resume to loadReportStatus.
      this.label |= Integer.MIN_VALUE;
      return ExpenseRepository.loadReportStatus(this.this$0, 0, 0, this);
   }
}
