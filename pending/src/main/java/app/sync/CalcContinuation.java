/*
 * Coroutine continuation for PieceRateRepository.removeFromCache that keeps three ints, the step
 * label and the last result.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CalcContinuation extends ContinuationImpl {
   public int I$0;
   public int I$1;
   public int I$2;
   public int label;
   public Object result;
   public final PieceRateRepository this$0;

   public CalcContinuation(PieceRateRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override public final Object invokeSuspend(Object result) {
      this.result = result;
      // Stores the resumed value, sets label's sign bit and returns whatever removeFromCache
      // returns for this continuation.
      this.label |= Integer.MIN_VALUE;
      return PieceRateRepository.removeFromCache(this.this$0, 0, 0, 0, this);
   }
}
