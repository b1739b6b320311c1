/*
 * Coroutine continuation for RetailerPaymentRepository.useCachedQueryWithRetry. Beside label and
 * result, it holds six ints, a long, a boolean, a List, a LedgerSummary, a RetailerItem and a
 * RetailerPaymentsListData.
 */
package app.sync;

import com.my.carocushion.data.response.LedgerSummary;
import com.my.carocushion.data.response.RetailerItem;
import com.my.carocushion.data.retailers.RetailerPaymentsListData;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LedgerContinuation extends ContinuationImpl {
   public int I$0;
   public int I$1;
   public int I$2;
   public int I$3;
   public int I$4;
   public int I$5;
   public long J$0;
   public boolean Z$0;
   public List L$0;
   public LedgerSummary L$1;
   public RetailerItem L$2;
   public RetailerPaymentsListData L$3;
   public int label;
   public Object result;
   public final RetailerPaymentRepository this$0;

   public LedgerContinuation(RetailerPaymentRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override public final Object invokeSuspend(Object result) {
      this.result = result;
      // Stores the resumed value, sets the sign bit of label and calls the static
      // useCachedQueryWithRetry with the repository and this continuation, returning its result
      // directly.
      this.label |= Integer.MIN_VALUE;
      return RetailerPaymentRepository.useCachedQueryWithRetry(this.this$0, 0, 0, 0, 0, false, null, null, null, 0, 0, 0L, this);
   }
}
