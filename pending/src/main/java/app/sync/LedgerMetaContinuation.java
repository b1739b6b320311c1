/*
 * Coroutine continuation for RetailerPaymentRepository.loadLedgerMeta, keeping three ints and a
 * RetailerLedgerMetaEntity beside the step label and the last result.
 */
package app.sync;

import com.my.carocushion.data.Database.DataModel.RetailerLedgerMetaEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LedgerMetaContinuation extends ContinuationImpl {
   public int I$0;
   public int I$1;
   public int I$2;
   public RetailerLedgerMetaEntity L$0;
   public int label;
   public Object result;
   public final RetailerPaymentRepository this$0;

   public LedgerMetaContinuation(RetailerPaymentRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override public final Object invokeSuspend(Object result) {
      this.result = result;
      // With label's sign bit set, loadLedgerMeta is re-entered with this continuation and its
      // return value is passed straight back.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadLedgerMeta(0, 0, 0, this);
   }
}
