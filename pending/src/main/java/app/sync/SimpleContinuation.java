/*
 * Resumes AuthViewModel.verifyForgotPasswordOtp: invokeSuspend puts the incoming value in result,
 * sets the top bit of label, then calls verifyForgotPasswordOtp on the captured view model with
 * three nulls and itself.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SimpleContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AuthViewModel this$0;

    public SimpleContinuation(AuthViewModel authViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = authViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.verifyForgotPasswordOtp(null, null, null, this);
    }
}
