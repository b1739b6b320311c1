/*
 * Coroutine continuation for RetailerPaymentRepository.loadLedger, holding only the step label and
 * the last result.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadLedgerContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final RetailerPaymentRepository this$0;

   public LoadLedgerContinuation(RetailerPaymentRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets label's sign bit before handing this continuation back to loadLedger.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadLedger(0, 0, 0, this);
   }
}
