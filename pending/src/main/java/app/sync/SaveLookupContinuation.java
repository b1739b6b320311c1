package app.sync;

import t7.Continuation;

/**
 * Suspend state for AuthViewModel.login.
 */
public final class SaveLookupContinuation extends Continuation {
   public int label;
   public Object result;
   public final AuthViewModel this$0;

   public SaveLookupContinuation(AuthViewModel viewModel, Continuation completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   @Override public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resume; the null arguments are ignored.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.login(null, null, null, this);
   }
}
