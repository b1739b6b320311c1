/*
 * Continuation for ReportCacheRepository.loadCollectionReport: each invokeSuspend stores the
 * resumed value, sets the high bit of label and calls the static loadCollectionReport with the
 * captured repository, zeros, null and this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ReportCacheRepository this$0;

    public GroupContinuation(ReportCacheRepository reportCacheRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = reportCacheRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ReportCacheRepository.loadCollectionReport(this.this$0, 0, 0, null, this);
    }
}
