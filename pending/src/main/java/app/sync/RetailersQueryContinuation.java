/*
 * Resumption frame for RetailersRepository.loadCachedPage. It keeps a query, an items list and
 * paging ints between suspensions.
 */
package app.sync;

import com.my.carocushion.data.retailers.RetailersQuery;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetailersQueryContinuation extends ContinuationImpl {
    public List items;
    public Object result;
    public final RetailersRepository repository;
        public int label;
        public RetailersQuery query;
        public int page;
        public int pageSize;

    public RetailersQueryContinuation(RetailersRepository retailerrepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = retailerrepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets loadCachedPage recognize this frame and continue from the state number
        // in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadCachedPage(0, 0, null, this);
    }
}
