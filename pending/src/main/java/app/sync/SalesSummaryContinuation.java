/*
 * Resumption frame for the static SalesRepository.saveFilterPage, which receives the repository as
 * its first argument. It keeps a query, a sales list and summary, a count, start and end day ints,
 * paging ints and a timestamp in public fields across suspension.
 */
package app.sync;

import com.my.carocushion.data.response.SaleListSummary;
import com.my.carocushion.data.sales.SalesQuery;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SalesSummaryContinuation extends ContinuationImpl {
    public int count;
    public int endDay;
    public List sales;
    public SaleListSummary summary;
    public Object result;
    public final SalesRepository repository;
    public long cachedAtMillis;
    public int label;
    public SalesQuery query;
    public int page;
    public int pageSize;
    public int startDay;

    public SalesSummaryContinuation(SalesRepository salesrepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = salesrepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks resumption, so saveFilterPage restores its state from the low bits
        // and the fields above.
        this.label |= Integer.MIN_VALUE;
        return SalesRepository.saveFilterPage(
                this.repository,
                0,
                0,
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
