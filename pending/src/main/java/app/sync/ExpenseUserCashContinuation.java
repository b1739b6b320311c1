/*
 * Resumption frame for the static ExpenseRepository.saveUserCash. It carries cash data, a key,
 * page ints and a timestamp in public fields that the method reads back after each suspension.
 */
package app.sync;

import com.my.carocushion.data.response.ExpenseUserCashData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpenseUserCashContinuation extends ContinuationImpl {
    public ExpenseUserCashData cash;
        public long cachedAtMillis;
        public String key;
        public Object result;
        public int label;
        public final ExpenseRepository repository;
        public int page;
        public int pageSize;

        public ExpenseUserCashContinuation(ExpenseRepository repository, ContinuationImpl continuation) {
                super(continuation);
                this.repository = repository;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
                this.result = obj;
                // The sign bit separates a resumed entry from a fresh call, while the state number
                // stays in the remaining bits of label.
                this.label |= Integer.MIN_VALUE;
                return ExpenseRepository.saveUserCash(
                        this.repository,
                        0,
                        0,
                        null,
                        null,
                        0L,
                        this
                );
        }
}
