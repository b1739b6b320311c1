/*
 * Resume state for ReportCacheRepository.saveCollectionReport, with int, long, String and
 * CollectionReportData fields alongside label and result. invokeSuspend keeps its argument, sets
 * label's sign bit and calls saveCollectionReport again with this object last.
 */
package app.sync;

import com.my.carocushion.data.response.CollectionReportData;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public long J$0;
    public String L$0;
    public CollectionReportData L$1;
    public int label;
    public Object result;
    public final ReportCacheRepository this$0;

    public ReportContinuation(ReportCacheRepository reportCacheRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = reportCacheRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ReportCacheRepository.saveCollectionReport(this.this$0, 0, 0, null, null, 0L, this);
    }
}
