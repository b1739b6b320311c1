/*
 * Frame for ExpenseRepository.saveEntry that carries an ExpenseEntryItem, a string, a long and
 * three ints across suspensions; resuming saves the value and calls the static saveEntry with
 * itself.
 */
package app.sync;

import com.my.carocushion.data.response.ExpenseEntryItem;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link ExpenseRepository#saveEntry}.
 */
public final class ExpenseEntrySaveContinuation extends ContinuationImpl {
    /**
     * Receives the awaited step's value or failure, written before the re-entry below.
     */
    public Object result;
    public int label;
    public int firstInt, secondInt, thirdInt;
    public ExpenseEntryItem expenseItem;
    public String str;
    public long savedLong;

    public final ExpenseRepository repository;

    public ExpenseEntrySaveContinuation(ExpenseRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ExpenseRepository.saveEntry(repository, 0, null, this);
    }
}
