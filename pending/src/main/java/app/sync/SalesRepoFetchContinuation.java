/*
 * Frame for SalesRepository.saveListMeta that holds two ints, a SalesQuery, a SalesListData and a
 * long across suspensions; each resume records the value, flags label and calls saveListMeta on
 * the stored repository.
 */
package app.sync;

import com.my.carocushion.data.sales.SalesListData;
import com.my.carocushion.data.sales.SalesQuery;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link SalesRepository#saveListMeta}.
 */
public final class SalesRepoFetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public int firstInt, secondInt;
    public SalesQuery query;
    public SalesListData listData;
    public long savedLong;

    public final SalesRepository repository;

    public SalesRepoFetchContinuation(SalesRepository salesRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = salesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Holds the awaited call's value or failure, set before control re-enters saveListMeta.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.saveListMeta(0, 0, null, null, 0L, this);
    }
}
