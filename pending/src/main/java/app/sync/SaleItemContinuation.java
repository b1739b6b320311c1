/*
 * Resumption frame for the static SalesRepository.updateSaleInCache. It keeps a sale item, a key,
 * paging ints, an index and a timestamp in public fields that the method restores whenever it
 * resumes.
 */
package app.sync;

import com.my.carocushion.data.response.SaleItem;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaleItemContinuation extends ContinuationImpl {
         public long cachedAtMillis;
         public String key;
         public SaleItem item;
         public Object result;
         public int label;
         public final SalesRepository repository;
        public int page;
        public int pageSize;
        public int index;

        public SaleItemContinuation(SalesRepository salesRepository, ContinuationImpl continuation) {
                super(continuation);
                this.repository = salesRepository;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
                this.result = obj;
                // The sign bit marks this as a resumed frame, so the method continues from its
                // saved label using the result stored above.
                this.label |= Integer.MIN_VALUE;
                return SalesRepository.updateSaleInCache(
                        this.repository,
                        0,
                        null,
                        this
                );
        }
}
