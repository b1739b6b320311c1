/*
 * Resume state for EmployeeRepository.getLeavesCache, carrying an int and a String field.
 * invokeSuspend saves its argument in result, sets label's sign bit and re-enters getLeavesCache
 * with the captured repository and itself last.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedContinuation extends ContinuationImpl {
    public int I$0;
    public String L$0;
    public int label;
    public Object result;
    public final EmployeeRepository this$0;

    public TimedContinuation(EmployeeRepository employeeRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = employeeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EmployeeRepository.getLeavesCache(this.this$0, 0, 0, 0, null, this);
    }
}
