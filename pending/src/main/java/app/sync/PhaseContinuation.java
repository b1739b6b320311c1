/*
 * Continuation for EmployeeRepository.getPaymentsCache: invokeSuspend saves the resumed value into
 * result, sets bit 31 of label and re-enters getPaymentsCache with the captured repository and
 * itself as the final argument.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PhaseContinuation extends ContinuationImpl {
    public int I$0;
    public int label;
    public Object result;
    public final EmployeeRepository this$0;

    public PhaseContinuation(EmployeeRepository employeeRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = employeeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EmployeeRepository.getPaymentsCache(this.this$0, 0, 0, 0, this);
    }
}
