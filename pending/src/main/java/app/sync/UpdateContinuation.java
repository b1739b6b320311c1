/*
 * Coroutine continuation for AuthViewModel.forgotPassword, holding only the step label and the
 * last result.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final AuthViewModel this$0;

   public UpdateContinuation(AuthViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   @Override public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets label's sign bit before forgotPassword is re-entered with this continuation.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.forgotPassword(null, null, this);
   }
}
