/*
 * Resumption frame for ExpenseRepository.upsertListMeta. Each time the awaited step completes,
 * invokeSuspend stores its outcome in result and re-enters upsertListMeta with this object. The
 * object's fields carry the cache data, key, timestamp and page values between suspensions.
 */
package app.sync;

import com.my.carocushion.data.expense.ExpenseListCacheData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpenseListCacheContinuation extends ContinuationImpl {
         public ExpenseListCacheData cache;
         public String cacheKey;
         public long cachedAtMillis;
         public Object result;
         public int label;
         public final ExpenseRepository repository;
        public int pageIndex;
        public int pageSize;

        public ExpenseListCacheContinuation(ExpenseRepository repository, ContinuationImpl continuation) {
                super(continuation);
                this.repository = repository;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
                this.result = obj;
                // The sign bit set here is how the re-entered method recognizes its own frame,
                // while the lower bits keep the state number.
                this.label |= Integer.MIN_VALUE;
                return this.repository.upsertListMeta(
                        0,
                        0,
                        null,
                        null,
                        0L,
                        this
                );
        }
}
