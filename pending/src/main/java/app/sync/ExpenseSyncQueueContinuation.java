/*
 * Suspension frame for scheduleSyncRetry; it keeps an ExpenseSyncQueueEntity, a string, an int and
 * a long between resumes and re-enters the static method with itself each time it is resumed.
 */
package app.sync;

import com.my.carocushion.data.Database.DataModel.ExpenseSyncQueueEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link ExpenseRepository#scheduleSyncRetry}.
 */
public final class ExpenseSyncQueueContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Public and mutable, so a value set here outlasts any single invokeSuspend call.
     */
    public ExpenseSyncQueueEntity syncEntity;
    public String str;
    public int i;
    public long savedLong;

    public final ExpenseRepository repository;

    public ExpenseSyncQueueContinuation(ExpenseRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ExpenseRepository.scheduleSyncRetry(repository, null, null, this);
    }
}
