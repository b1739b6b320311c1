/*
 * Coroutine continuation for ExpenseRepository.loadExpenseList, holding two ints, an
 * ExpenseListQuery and two lists beside label and result.
 */
package app.sync;

import com.my.carocushion.data.expense.ExpenseListQuery;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpenseListContinuation extends ContinuationImpl {
   public int I$0;
   public int I$1;
   public ExpenseListQuery L$0;
   public List L$1;
   public ArrayList L$2;
   public int label;
   public Object result;
   public final ExpenseRepository this$0;

   public ExpenseListContinuation(ExpenseRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override public final Object invokeSuspend(Object result) {
      this.result = result;
      // After result is stored and label's sign bit is set, loadExpenseList is called on the
      // repository with this continuation as its last argument.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadExpenseList(0, 0, null, this);
   }
}
