/*
 * Resumption frame for the static ExpenseRepository.saveUserCashLedger. It keeps ledger data, a
 * key, page ints and a timestamp in public fields so the method can continue where it paused.
 */
package app.sync;

import com.my.carocushion.data.response.ExpenseUserCashLedgerData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpenseUserCashLedgerContinuation extends ContinuationImpl {
    public long cachedAtMillis;
        public String key;
        public ExpenseUserCashLedgerData ledger;
        public Object result;
        public int label;
        public final ExpenseRepository repository;
        public int page;
        public int pageSize;

        public ExpenseUserCashLedgerContinuation(ExpenseRepository repository, ContinuationImpl continuation) {
                super(continuation);
                this.repository = repository;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
                this.result = obj;
                // The sign bit marks resumption, and the low bits still hold the state number, so
                // the method jumps back to the step that suspended.
                this.label |= Integer.MIN_VALUE;
                return ExpenseRepository.saveUserCashLedger(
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
