/*
 * Resumes AuthViewModel.resetPassword: invokeSuspend keeps the incoming value in result, raises
 * label's sign bit and calls resetPassword on the captured view model, with nulls for the other
 * arguments and itself last.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AuthViewModel this$0;

    public FlowContinuation(AuthViewModel authViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = authViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resetPassword(null, null, null, null, null, this);
    }
}
