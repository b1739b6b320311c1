/*
 * Coroutine continuation for EmployeeRepository.loadEmployees. Besides label and result, it holds
 * two ints, a long, a boolean, an EmployeesQuery, an EmployeesListData and an
 * EmployeeListMetaEntity.
 */
package app.sync;

import com.my.carocushion.data.Database.DataModel.EmployeeListMetaEntity;
import com.my.carocushion.data.employee.EmployeesListData;
import com.my.carocushion.data.employee.EmployeesQuery;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmployeesContinuation extends ContinuationImpl {
   public int I$0;
   public int I$1;
   public long J$0;
   public boolean Z$0;
   public EmployeesQuery L$0;
   public EmployeesListData L$1;
   public EmployeeListMetaEntity L$2;
   public int label;
   public Object result;
   public final EmployeeRepository this$0;

   public EmployeesContinuation(EmployeeRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override public final Object invokeSuspend(Object result) {
      this.result = result;
      // Stores the resumed value, sets label's sign bit and returns whatever loadEmployees returns
      // when called with this continuation.
      this.label |= Integer.MIN_VALUE;
      return EmployeeRepository.loadEmployees(this.this$0, 0, 0, null, null, null, false, 0L, this);
   }
}
