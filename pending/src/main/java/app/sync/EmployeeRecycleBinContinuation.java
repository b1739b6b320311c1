/*
 * Continuation for removeRecycleBinCache that holds three ints, a string, an
 * EmployeeRecycleBinCacheData and a long between suspensions; invokeSuspend stores the incoming
 * value, flags label and re-enters the static method.
 */
package app.sync;

import com.my.carocushion.data.employee.EmployeeRecycleBinCacheData;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link EmployeeRepository#removeRecycleBinCache}.
 */
public final class EmployeeRecycleBinContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public int firstInt, secondInt, thirdInt;
    public String str;
    public EmployeeRecycleBinCacheData cacheData;
    public long savedLong;

    public final EmployeeRepository repository;

    public EmployeeRecycleBinContinuation(EmployeeRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Bit 31 flags the resume; for example a label of 2 becomes 0x80000002, keeping step 2 in
        // the low bits.
        this.label |= Integer.MIN_VALUE;
        return EmployeeRepository.removeRecycleBinCache(repository, 0, 0, 0, this);
    }
}
