/*
 * Resumption frame for SalesRepository.loadCachedPage. It keeps a query, an items list, a filtered
 * ArrayList and paging ints while the method is suspended.
 */
package app.sync;

import com.my.carocushion.data.sales.SalesQuery;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SalesListContinuation extends ContinuationImpl {
    public ArrayList filteredItems;
    public Object result;
    public final SalesRepository repository;
    public List items;
    public int label;
    public SalesQuery query;
    public int page;
    public int pageSize;

    public SalesListContinuation(SalesRepository salesrepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = salesrepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells loadCachedPage that this is a resumed call, so it reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadCachedPage(0, 0, null, this);
    }
}
