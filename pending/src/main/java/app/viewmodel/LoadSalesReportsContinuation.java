/*
 * Continuation record for SalesReportsViewModel.loadSalesReports. Besides the resumed value and
 * flag word it exposes a period, two date strings and two lists, which this class never assigns;
 * only loadSalesReports can fill them.
 */
package app.viewmodel;

import com.my.carocushion.Utils.SalesPeriod;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadSalesReportsContinuation extends ContinuationImpl {
    public SalesPeriod period;
    public String fromDate;
    public String toDate;
    public List firstItems;
    public List secondItems;
    public Object result;
    public int resumeFlags;
    public final SalesReportsViewModel owner;

    public LoadSalesReportsContinuation(SalesReportsViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed result and re-enters the suspend function.
        this.result = obj;
        // Sets only the sign bit and leaves the rest: flags 2 become -2147483646.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.loadSalesReports(null, null, null, this);
    }
}
