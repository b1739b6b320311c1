/*
 * Carries resumable state for EmployeeDetailActivity.buildPerformanceReportFile; on resume,
 * invokeSuspend stores the result, flags label and calls the function again, passing this object
 * as its continuation.
 */
package app.listeners;

import com.my.carocushion.ui.EmployeeDetailActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for buildPerformanceReportFile. */
public final class PerformanceReportContinuation extends ContinuationImpl {

    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final EmployeeDetailActivity activity;

    public PerformanceReportContinuation(EmployeeDetailActivity activity,
                                         Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.activity.buildPerformanceReportFile(null, this);
    }
}
