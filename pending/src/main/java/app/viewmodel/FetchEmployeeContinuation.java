/*
 * Continuation record for EmployeeViewModel.fetchEmployee: it keeps the value delivered on resume
 * plus a flag word, and hands itself back to fetchEmployee as the continuation.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchEmployeeContinuation extends ContinuationImpl {
    public Object result;
    public int resumeFlags;
    public final EmployeeViewModel owner;

    public FetchEmployeeContinuation(EmployeeViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed result and re-enters the suspend function.
        this.result = obj;
        // Only the top bit is set and the lower bits are kept, so flags 1 become -2147483647.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.fetchEmployee(0, this);
    }
}
