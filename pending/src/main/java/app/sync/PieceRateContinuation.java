/*
 * Coroutine continuation for PieceRateRepository.loadPieceRate, keeping two ints and a
 * PieceRateItem beside the step label and the last result.
 */
package app.sync;

import com.my.carocushion.data.response.PieceRateItem;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PieceRateContinuation extends ContinuationImpl {
   public int I$0;
   public int I$1;
   public PieceRateItem L$0;
   public int label;
   public Object result;
   public final PieceRateRepository this$0;

   public PieceRateContinuation(PieceRateRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override public final Object invokeSuspend(Object result) {
      this.result = result;
      // Stores the resumed value, sets label's sign bit and re-enters loadPieceRate with this
      // continuation.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadPieceRate(0, 0, null, this);
   }
}
