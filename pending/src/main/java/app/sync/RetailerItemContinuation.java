/*
 * Resumption frame for the static RetailersRepository.updateRetailerInCache. It keeps a retailer
 * item, a key, paging ints, an index and a timestamp in public fields that the method restores
 * each time it resumes.
 */
package app.sync;

import com.my.carocushion.data.response.RetailerItem;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetailerItemContinuation extends ContinuationImpl {
         public long cachedAtMillis;
         public String key;
         public RetailerItem item;
         public Object result;
         public int label;
         public final RetailersRepository repository;
        public int page;
        public int pageSize;
        public int index;

        public RetailerItemContinuation(RetailersRepository retailersRepository, ContinuationImpl continuation) {
                super(continuation);
                this.repository = retailersRepository;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
                this.result = obj;
                // The sign bit marks this as a resumed frame, so updateRetailerInCache continues
                // from the state in the low bits using the result stored just above.
                this.label |= Integer.MIN_VALUE;
                return RetailersRepository.updateRetailerInCache(
                        this.repository,
                        null,
                        this
                );
        }
}
