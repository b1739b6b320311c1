/*
 * Coroutine continuation for RetailerPaymentRepository.loadStatement, holding two ints, a long, a
 * RetailerStatementQuery and a RetailerStatementListData beside label and result.
 */
package app.sync;

import com.my.carocushion.data.retailers.RetailerStatementListData;
import com.my.carocushion.data.retailers.RetailerStatementQuery;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatementContinuation extends ContinuationImpl {
   public int I$0;
   public int I$1;
   public long J$0;
   public RetailerStatementQuery L$0;
   public RetailerStatementListData L$1;
   public int label;
   public Object result;
   public final RetailerPaymentRepository this$0;

   public StatementContinuation(RetailerPaymentRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override public final Object invokeSuspend(Object result) {
      this.result = result;
      // Stores the resumed value, sets label's sign bit and returns whatever the static
      // loadStatement returns when given the repository and this continuation.
      this.label |= Integer.MIN_VALUE;
      return RetailerPaymentRepository.loadStatement(this.this$0, 0, 0, null, null, 0L, this);
   }
}
