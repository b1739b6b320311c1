/*
 * Coroutine continuation for SupportCenterViewModel.fetchSupportCenter, holding only the step
 * label and the last result.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final SupportCenterViewModel this$0;

   public SyncContinuation(SupportCenterViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   @Override public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets label's sign bit before fetchSupportCenter is re-entered with this continuation.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchSupportCenter(this);
   }
}
