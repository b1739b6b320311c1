/*
 * Resumption frame for the static ExpenseRepository.saveReportMeta. It keeps a report query, a
 * summary, page ints and a timestamp for the method across suspension, and passes the repository
 * explicitly on each re-entry.
 */
package app.sync;

import com.my.carocushion.data.expense.ExpenseReportQuery;
import com.my.carocushion.data.response.ExpenseSummaryData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpenseReportContinuation2 extends ContinuationImpl {
         public long cachedAtMillis;
         public Object result;
         public int label;
         public ExpenseReportQuery query;
         public ExpenseSummaryData summary;
         public final ExpenseRepository repository;
        public int page;
        public int pageSize;

        public ExpenseReportContinuation2(ExpenseRepository repository, ContinuationImpl continuation) {
                super(continuation);
                this.repository = repository;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
                this.result = obj;
                // With the sign bit set, saveReportMeta reads label as a resumption and continues
                // at its saved state, using the value just stored in result.
                this.label |= Integer.MIN_VALUE;
                return ExpenseRepository.saveReportMeta(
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
