/*
 * Resumption frame for the static ExpenseRepository.replaceListPage, which receives the repository
 * explicitly as its first argument. The method parks its working values here while suspended: a
 * query, an items list, a summary and meta, paging ints, a year/month/day triple and a timestamp.
 * invokeSuspend hands the awaited outcome back through result.
 */
package app.sync;

import com.my.carocushion.data.expense.ExpenseListQuery;
import com.my.carocushion.data.response.ExpenseListMeta;
import com.my.carocushion.data.response.ExpenseSummaryData;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpenseListContinuation2 extends ContinuationImpl {
         public long cachedAtMillis;
         public int day;
         public int month;
         public Object result;
         public final ExpenseRepository repository;
         public int label;
         public ExpenseListMeta meta;
         public ExpenseSummaryData summary;
        public int pageSize;
        public ExpenseListQuery query;
        public List items;
        public int page;
        public int year;

        public ExpenseListContinuation2(ExpenseRepository repository, ContinuationImpl continuation) {
                super(continuation);
                this.repository = repository;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
                this.result = obj;
                // OR-ing in Integer.MIN_VALUE keeps the state number in the low bits and flags
                // resumption, so replaceListPage continues from its saved label instead of
                // starting over.
                this.label |= Integer.MIN_VALUE;
                return ExpenseRepository.replaceListPage(
                        this.repository,
                        0,
                        0,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0,
                        0,
                        0,
                        false,
                        0L,
                        this
                );
        }
}
