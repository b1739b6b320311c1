/*
 * Resumes ExpenseRepository.removeEntryFromListCache: invokeSuspend saves its argument in result,
 * sets label's top bit and re-enters that static method with the captured repository and itself.
 */
package app.sync;

import com.my.carocushion.data.expense.ExpenseListCacheData;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpenseCacheContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public long J$0;
    public String L$0;
    public ExpenseListCacheData L$1;
    public ExpenseListCacheData L$2;
    public int label;
    public Object result;
    public final ExpenseRepository this$0;

    public ExpenseCacheContinuation(ExpenseRepository expenseRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = expenseRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE changes only bit 31, so label 2 becomes -2147483646, and
        // masking with Integer.MAX_VALUE gives 2 back.
        this.label |= Integer.MIN_VALUE;
        return ExpenseRepository.removeEntryFromListCache(this.this$0, 0, 0, 0, this);
    }
}
