package app.sync;

/**
 * Resumes verifyForgotPasswordOtp; the null arguments are placeholders, and the real state is kept
 * in this frame.
 */
public final class SimpleContinuation extends t7.c_2 {
    public int label;
    public Object result;
    public final AuthViewModel this$0;

    public SimpleContinuation(AuthViewModel authViewModel, t7.c_2 continuation) {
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
