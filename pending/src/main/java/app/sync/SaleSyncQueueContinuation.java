/*
 * Resumption frame for the static SalesRepository.scheduleSyncRetry. It holds a sync queue entry,
 * a key, an index and a timestamp, which the method reads back after each suspension.
 */
package app.sync;

import com.my.carocushion.data.Database.DataModel.SaleSyncQueueEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaleSyncQueueContinuation extends ContinuationImpl {
         public long cachedAtMillis;
         public SaleSyncQueueEntity entry;
         public String key;
         public Object result;
         public int label;
         public final SalesRepository repository;
         public int index;

        public SaleSyncQueueContinuation(SalesRepository salesRepository, ContinuationImpl continuation) {
                super(continuation);
                this.repository = salesRepository;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
                this.result = obj;
                // The sign bit flags resumption, while the state number stays in the low bits of
                // label.
                this.label |= Integer.MIN_VALUE;
                return SalesRepository.scheduleSyncRetry(
                        this.repository,
                        null,
                        null,
                        this
                );
        }
}
