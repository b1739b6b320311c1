/*
 * Resumption frame for the static ExpenseRepository.saveUsersCache. It keeps the users response,
 * page and pageSize, and a timestamp between suspensions of that method.
 */
package app.sync;

import com.my.carocushion.data.response.ExpenseUsersResModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpenseUsersPagingContinuation extends ContinuationImpl {
         public long cachedAtMillis;
         public Object result;
         public int label;
         public final ExpenseRepository repository;
        public int page;
        public int pageSize;
        public ExpenseUsersResModel response;

        public ExpenseUsersPagingContinuation(ExpenseRepository repository, ContinuationImpl continuation) {
                super(continuation);
                this.repository = repository;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
                this.result = obj;
                // The sign bit tells saveUsersCache that this is a resumed frame, so it reads its
                // saved fields and the awaited result instead of starting again.
                this.label |= Integer.MIN_VALUE;
                return ExpenseRepository.saveUsersCache(
                        this.repository,
                        0,
                        0,
                        null,
                        0L,
                        this
                );
        }
}
