/*
 * Suspension frame for EmployeeRepository.getEmployeesPage; alongside result and label it keeps
 * two ints, an EmployeesQuery and an EmployeeListMetaEntity, and resuming re-enters the static
 * page method with itself.
 */
package app.sync;

import com.my.carocushion.data.Database.DataModel.EmployeeListMetaEntity;
import com.my.carocushion.data.employee.EmployeesQuery;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link EmployeeRepository#getEmployeesPage}.
 */
public final class EmployeeListContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Public mutable slots whose values stay on this object between resumes.
     */
    public int firstInt, secondInt;
    public EmployeesQuery query;
    public EmployeeListMetaEntity metaCache;

    public final EmployeeRepository repository;

    public EmployeeListContinuation(EmployeeRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EmployeeRepository.getEmployeesPage(repository, 0, 0, null, this);
    }
}
