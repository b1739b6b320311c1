/*
 * Resume state for EmployeeRepository.getCompanyLeavesCache, which also carries a String field
 * L$0. invokeSuspend records the resumed value, sets label's sign bit and re-enters the static
 * method with this continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NameContinuation extends ContinuationImpl {
    public String L$0;
    public int label;
    public Object result;
    public final EmployeeRepository this$0;

    public NameContinuation(EmployeeRepository employeeRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = employeeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EmployeeRepository.getCompanyLeavesCache(this.this$0, 0, 0, null, this);
    }
}
